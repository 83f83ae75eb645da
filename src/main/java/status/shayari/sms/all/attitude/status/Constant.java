package status.shayari.sms.all.attitude.status;

public class Constant {

    /**
     * Only strings. StartActivityTest checks the start screen's title against app_name.
     */
    public static final String app_name = "Attitude Status Shayari SMS";

    // Placement ids of the ads shown on the start screen and in the exit dialog.
    public static final String BANNER_AD_PUB_ID = "banner_placement_id";
    public static final String INTRESTITIAL_AD_PUB_ID = "interstitial_placement_id";
    public static final String NATIVE_AD_PUB_ID = "native_placement_id";

    // The promoted-apps list. It points at this machine, where stubs/server serves it.
    public static final String main_icon_link = "http://localhost:8089/app_list";
}
