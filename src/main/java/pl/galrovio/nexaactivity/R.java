package pl.galrovio.nexaactivity;

public final class R {
    private R() {}
    public static final class layout { public static int activity_main = 2131427356; private layout() {} }
    public static final class mipmap { public static int ic_launcher = 2131492864; public static int ic_launcher_round = 2131492866; public static int ic_launcher_foreground = 2131492865; private mipmap() {} }
    public static final class drawable { public static int ic_launcher_background = 2131165303; public static int ic_launcher_foreground = 2131165304; public static int ic_launcher_monochrome = 2131165305; public static int splash_icon = 2131165324; public static int splash = 2131165322; public static int splash_branding = 2131165323; public static int ic_stat_nexa = 2131165306; private drawable() {} }
    public static final class color { public static int ic_launcher_background = 2131034183; public static int nexa_app_background = 2131034196; public static int nexa_notification = 2131034197; public static int nexa_splash_background = 2131034198; private color() {} }
    public static final class style { public static int AppTheme_NoActionBarLaunch = 2131689479; public static int AppTheme_NoActionBar = 2131689478; public static int AppTheme = 2131689477; private style() {} }
    public static final class string { public static int app_name = 2131623964; public static int custom_url_scheme = 2131623992; public static int title_activity_main = 2131624002; public static int default_notification_channel_id = 2131623993; public static int asset_statements = 2131623965; public static int package_name = 2131623999; private string() {} }
    public static final class xml { public static int file_paths = 2131820545; public static int config = 2131820544; private xml() {} }
}
