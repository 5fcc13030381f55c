/*
 * Builds a Crashlytics files payload. The builder is seeded from an existing payload, so one field
 * can be changed and a new payload built.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.List;

public final class FilesPayloadBuilder extends CrashlyticsReport.FilesPayload.Builder {
   public List files;
   public String orgId;

   public FilesPayloadBuilder(CrashlyticsReport.FilesPayload payload) {
      this.files = payload.getFiles();
      this.orgId = payload.getOrgId();
   }

   @Override
   public final CrashlyticsReport.FilesPayload build() {
      // Collects the names of absent required fields. Only files is required, so a null orgId
      // still builds.
      String missing = "";
      if (this.files == null) {
         missing = " files";
      }

      if (!missing.isEmpty()) {
         throw new IllegalStateException("Missing required properties:".concat(missing));
      } else {
         return new FilesPayloadImpl(this.files, this.orgId);
      }
   }

   @Override
   public final CrashlyticsReport.FilesPayload.Builder setFiles(List files) {
      // A null list is rejected here with NullPointerException rather than being left for build to
      // catch.
      if (files != null) {
         this.files = files;
         return this;
      } else {
         throw new NullPointerException("Null files");
      }
   }

   @Override
   public final CrashlyticsReport.FilesPayload.Builder setOrgId(String orgId) {
      this.orgId = orgId;
      return this;
   }
}
