/*
 * Copies seven view ids from the generated R class into constants of the app package, each equal
 * to its R.id value.
 */
package app;

import com.eltetia.android.plan.R;

/**
 * View ids of the settings layout (user_setting_fragment).
 */
public final class ViewIds {
  public static final int tv_logout = R.id.tv_logout;
  public static final int tv_file_path = R.id.tv_file_path;
  public static final int tv_export = R.id.tv_export;
  public static final int tv_import = R.id.tv_import;
  public static final int switch_show_complete = R.id.switch_show_complete;
  public static final int tv_download = R.id.tv_download;
  public static final int tv_ocr = R.id.tv_ocr;
}
