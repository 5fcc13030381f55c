/*
 * Holds one arch, library name and build id triple as an immutable value. Equality and hashing
 * follow the three fields, and toString lists them.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class BuildIdMappingForArchValue extends CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch {
  public final String arch;
  public final String buildId;
  public final String libraryName;

  /**
   * Parameters come in arch, libraryName, buildId order, which differs from the field declaration
   * order.
   */
  public BuildIdMappingForArchValue(String arch, String libraryName, String buildId) {
    this.arch = arch;
    this.libraryName = libraryName;
    this.buildId = buildId;
  }

  @Override
  public String getArch() {
    return this.arch;
  }

  @Override
  public String getBuildId() {
    return this.buildId;
  }

  @Override
  public String getLibraryName() {
    return this.libraryName;
  }

  @Override
  public boolean equals(Object object) {
    if (object != this) {
      // Any implementation of the parent type can compare equal, because the other side is read
      // through its getters and not its fields. The fields are dereferenced, so a null field makes
      // equals and hashCode throw NullPointerException.
      if (object instanceof CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch) {
        CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch obj = (CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch) object;
        return this.arch.equals(obj.getArch())
            && this.libraryName.equals(obj.getLibraryName())
            && this.buildId.equals(obj.getBuildId());
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step XORs in one field hash and multiplies by 1000003, so field order matters. Equal
    // fields give equal hashes, which keeps this consistent with equals.
    return ((((arch.hashCode() ^ 1000003) * 1000003) ^ libraryName.hashCode()) * 1000003) ^ buildId.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("BuildIdMappingForArch{arch=");
    builder.append(this.arch);
    builder.append(", libraryName=");
    builder.append(this.libraryName);
    builder.append(", buildId=");
    builder.append(this.buildId);
    builder.append("}");
    return builder.toString();
  }
}
