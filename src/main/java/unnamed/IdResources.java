/*
 * Table of named int constants for view identifiers. Fields initialised at their declaration are
 * compile-time constants, which javac copies into each class that reads them, so changing one
 * takes effect only after those callers are recompiled. The fields assigned in the static block at
 * the end are not constant expressions, so callers read them at run time and see a new value once
 * this class alone is rebuilt.
 */
package unnamed;

public final class IdResources {
    /**
     * Being constant expressions, these can serve as switch case labels or annotation values,
     * unlike the static-block fields further down.
     */
    public static final int action0=0x7f0e00a4;
    public static final int action_bar=0x7f0e004b;
    public static final int action_bar_activity_content=0x7f0e0000;
    public static final int action_bar_container=0x7f0e004a;
    public static final int action_bar_root=0x7f0e0046;
    public static final int action_bar_spinner=0x7f0e0001;
    public static final int action_bar_subtitle=0x7f0e002f;
    public static final int action_bar_title=0x7f0e002e;
    public static final int action_context_bar=0x7f0e004c;
    public static final int action_divider=0x7f0e00a8;
    public static final int action_menu_divider=0x7f0e0002;
    public static final int action_menu_presenter=0x7f0e0003;
    public static final int action_mode_bar=0x7f0e0048;
    public static final int action_mode_bar_stub=0x7f0e0047;
    public static final int action_mode_close_button=0x7f0e0030;
    public static final int activity_chooser_view_content=0x7f0e0031;
    public static final int adjust_height=0x7f0e001e;
    public static final int adjust_width=0x7f0e001f;
    public static final int alertTitle=0x7f0e003b;
    public static final int always=0x7f0e0020;
    public static final int beginning=0x7f0e001b;
    public static final int body=0x7f0e008a;
    public static final int btnCancel=0x7f0e007b;
    public static final int btnConfirm=0x7f0e007a;
    public static final int btnNavUp=0x7f0e0085;
    public static final int buttonPanel=0x7f0e0041;
    public static final int cancel_action=0x7f0e00a5;
    public static final int checkbox=0x7f0e0043;
    public static final int chronometer=0x7f0e00ab;
    public static final int collapseActionView=0x7f0e0021;
    public static final int contentPanel=0x7f0e003c;
    public static final int custom=0x7f0e0040;
    public static final int customPanel=0x7f0e003f;
    public static final int decor_content_parent=0x7f0e0049;
    public static final int default_activity_button=0x7f0e0034;
    public static final int dialog=0x7f0e0025;
    public static final int directoryInfo=0x7f0e0084;
    public static final int directoryList=0x7f0e0088;
    public static final int disableHome=0x7f0e0014;
    public static final int divider=0x7f0e0087;
    public static final int dropdown=0x7f0e0026;
    public static final int edit_query=0x7f0e004d;
    public static final int end=0x7f0e001c;
    public static final int end_padder=0x7f0e00ae;
    public static final int expand_activities_button=0x7f0e0032;
    public static final int expanded_menu=0x7f0e0042;
    public static final int folder_name=0x7f0e0083;
    public static final int footer=0x7f0e0089;
    public static final int home=0x7f0e0009;
    public static final int homeAsUp=0x7f0e0015;
    public static final int icon=0x7f0e0036;
    public static final int ifRoom=0x7f0e0022;
    public static final int image=0x7f0e0033;
    public static final int info=0x7f0e0079;
    public static final int line1=0x7f0e00a9;
    public static final int line3=0x7f0e00ad;
    public static final int listMode=0x7f0e0011;
    public static final int list_item=0x7f0e0035;
    public static final int media_actions=0x7f0e00a7;
    public static final int message=0x7f0e008b;
    public static final int middle=0x7f0e001d;
    public static final int multiply=0x7f0e0028;
    public static final int never=0x7f0e0023;
    public static final int new_folder_item=0x7f0e00f0;
    public static final int none=0x7f0e0016;
    public static final int normal=0x7f0e0012;
    public static final int parentPanel=0x7f0e0038;
    public static final int progress=0x7f0e007f;
    public static final int progress_circular=0x7f0e000a;
    public static final int progress_horizontal=0x7f0e000b;
    public static final int progress_number=0x7f0e0081;
    public static final int progress_percent=0x7f0e0080;
    public static final int radio=0x7f0e0045;
    public static final int screen=0x7f0e0029;
    public static final int scrollView=0x7f0e003d;
    public static final int search_badge=0x7f0e004f;
    public static final int search_bar=0x7f0e004e;
    public static final int search_button=0x7f0e0050;
    public static final int search_close_btn=0x7f0e0055;
    public static final int search_edit_frame=0x7f0e0051;
    public static final int search_go_btn=0x7f0e0057;
    public static final int search_mag_icon=0x7f0e0052;
    public static final int search_plate=0x7f0e0053;
    public static final int search_src_text=0x7f0e0054;
    public static final int search_voice_btn=0x7f0e0058;
    public static final int select_dialog_listview=0x7f0e0059;
    public static final int shortcut=0x7f0e0044;
    public static final int showCustom=0x7f0e0017;
    public static final int showHome=0x7f0e0018;
    public static final int showTitle=0x7f0e0019;
    public static final int split_action_bar=0x7f0e000f;
    public static final int src_atop=0x7f0e002a;
    public static final int src_in=0x7f0e002b;
    public static final int src_over=0x7f0e002c;
    public static final int status_bar_latest_event_content=0x7f0e00a6;
    public static final int submit_area=0x7f0e0056;
    public static final int switchWidget=0x7f0e0082;
    public static final int tabMode=0x7f0e0013;
    public static final int text=0x7f0e008e;
    public static final int text2=0x7f0e00ac;
    public static final int textSpacerNoButtons=0x7f0e003e;
    public static final int time=0x7f0e00aa;
    public static final int title=0x7f0e0037;
    public static final int title_template=0x7f0e003a;
    public static final int toolbar_top=0x7f0e008c;
    public static final int topPanel=0x7f0e0039;
    public static final int txtvSelectedFolder=0x7f0e0086;
    public static final int up=0x7f0e0010;
    public static final int useLogo=0x7f0e001a;
    public static final int withText=0x7f0e0024;
    public static final int wrap_content=0x7f0e0027;


    //
    // Library common IdResources
    //

    public static final int apdw_drawer_top;
    /**
     * Blank finals like this one must be assigned exactly once in the static block below; leaving
     * out or repeating an assignment is a compile error.
     */
    public static final int apdw_left_drawer;
    public static final int apdw_menu_container;
    public static final int apdw_menurowicon;
    public static final int apdw_menurowindicator;
    public static final int apdw_menurowtitle;
    public static final int content_frame;

    static {
        // Values assigned here cannot appear where Java requires a constant expression, such as a
        // case label, so code that switches on these ids has to use if/else comparisons.
        apdw_drawer_top=0x7f0e005e;
        apdw_left_drawer=0x7f0e0060;
        apdw_menu_container=0x7f0e0061;
        apdw_menurowicon=0x7f0e0064;
        apdw_menurowindicator=0x7f0e0063;
        apdw_menurowtitle=0x7f0e0062;
        content_frame=0x7f0e005f;
    }
}
