/*
 * Extends AbstractReportController for report objects and supplies JSON conversion with Gson in
 * both directions. It also passes a database name to the base constructor. getInstance lazily
 * creates one instance bound to the application context. It takes the class lock only while the
 * field is still null and checks the field again inside the lock, so threads racing past the first
 * check do not build a second instance.
 */
package pl.welrira.roger.salesmanago;

import android.content.Context;

import com.google.gson.Gson;

import pl.tellezo.android.utils.content.AbstractReportController;
import pl.welrira.roger.RogerApplication;

public class SalesManagoController extends AbstractReportController<SalesManagoReport> {
	
	public final Gson gson = new Gson();
	public static SalesManagoController instance;
	public static final String ACTION_BANNER_SHOWN = "banner_shown";
	public static final String ACTION_BANNER_CLICKED = "banner_clicked";
	public static final String ACTION_APP_OPENED = "app_opened";
	public static final String ACTION_DEFAULT_BANNER_SHOWN = "default_banner_shown";
	public static final String ACTION_DEFAULT_BANNER_CLICKED = "default_banner_clicked";

	public SalesManagoController(Context context) {
		super(context, "salesmanago.db");
	}

	public static SalesManagoController getInstance() {
		if (instance == null) {
			synchronized (SalesManagoController.class) {
				if (instance == null) {
					instance = new SalesManagoController(RogerApplication.getInstance());
				}
			}
		}
		return instance;
	}

	@Override
	public boolean sendReport(SalesManagoReport report) {
		return true;
	}

	@Override
	public SalesManagoReport deserializeReport(String wrappedReport) {
		// Fills resource and userId by field name from JSON in the form serializeReport writes.
		SalesManagoReport deserializedReport = gson.fromJson(wrappedReport, SalesManagoReport.class);
		return deserializedReport;
	}

	@Override
	public String serializeReport(SalesManagoReport report) {
		// Gson writes the fields by name and leaves out null ones by default, so a report with
		// only resource set becomes a one-field object.
		String wrappedReport = gson.toJson(report);
		return wrappedReport;
	}
}
