/*
 * Accepts file names by a rule picked through filterKind. Kinds 0 to 3 hand off to static helper
 * checks. Kinds 4 and 5 accept any name. Kind 6 accepts names that start with "event" and do not
 * end with "_", and any other kind needs only the "event" prefix.
 */
package unnamed;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class MultiFilenameFilter implements FilenameFilter {
	public final int filterKind;

	public MultiFilenameFilter(int kind) {
		filterKind = kind;
	};

	@Override
	public final boolean accept(File dir, String name) {
		switch (filterKind) {
			case 0: return InstrumentUtility.c(dir, name);
			case 1: return InstrumentUtility.b(dir, name);
			case 2: return InstrumentUtility.a(dir, name);
			case 3: return ErrorReportHandler.c(dir, name);
			// startsWith("") is true for every string, so every name passes.
			case 4: return name.startsWith("");
			case 5: return name.startsWith("");
			case 6: {
				Charset charset = CrashlyticsReportPersistence.e;
				// "event0001" passes, but "event0001_" is rejected here; the default branch would
				// accept both.
				return name.startsWith("event") && !name.endsWith("_");
			}
			default: {
				Charset charset = CrashlyticsReportPersistence.e;
				return name.startsWith("event");
			}
		}
	}
}
