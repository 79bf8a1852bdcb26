/*
 * Starts ACRA crash reporting after the base application's setup. The annotation has ACRA show
 * crash_toast_text as a toast rather than a dialog and send reports to the mail address it names.
 */
package com.zennotix.android.kioscofyb;

import com.zennotix.android.kioscolib.BaseApplication;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "",
                forceCloseDialogAfterToast = false,
                resToastText = R.string.crash_toast_text,
                mailTo = "crashes@crash-reports.example",
                mode = ReportingInteractionMode.TOAST)
public class MyApplication extends BaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		
		ACRA.init(this);
	}
}
