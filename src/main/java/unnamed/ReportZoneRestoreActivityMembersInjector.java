/*
 * Static injection helper that assigns the given ReportZoneRestoreMviModel straight into the
 * activity's reportZoneRestoreMviModel field, replacing any value it held.
 */
package unnamed;

import com.jalrovik.presentation.hub.settings.reportzonerestore.ReportZoneRestoreActivity;

public final class ReportZoneRestoreActivityMembersInjector {
    public static void injectReportZoneRestoreMviModel(final ReportZoneRestoreActivity reportZoneRestoreActivity, final ReportZoneRestoreMviModel reportZoneRestoreMviModel) {
        reportZoneRestoreActivity.reportZoneRestoreMviModel = reportZoneRestoreMviModel;
    }
}
