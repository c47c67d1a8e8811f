package marketplace.selberex;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant. Classes
 * that reference it copy the number into their own code. A number changed here does not reach
 * classes built against the old one, and they keep using the old value until they are rebuilt.
 */
public final class R$mipmap {
    /**
     * The number splits into package, type and entry fields. 2130903040 is 0x7F030000, which gives
     * package 0x7F, type 0x03 and entry 0. Every field in this class shares the 0x7F03 prefix.
     */
    public static final int ai1 = 2130903040;
    public static final int arrow_1_3x = 2130903041;
    public static final int arrow_down = 2130903042;
    public static final int arw = 2130903043;
    public static final int back_1_1_3x = 2130903044;
    public static final int back_1_2_3x = 2130903045;
    public static final int back_2_1_3x = 2130903046;
    public static final int back_2_2_3x = 2130903047;
    public static final int backbule = 2130903048;
    public static final int box_empty = 2130903049;
    public static final int cash_successful_3x = 2130903050;
    public static final int circle = 2130903051;
    public static final int close_1_3x = 2130903052;
    public static final int close_2_3x = 2130903053;
    public static final int color_chip = 2130903054;
    public static final int comment_3x = 2130903055;
    public static final int done_icon = 2130903056;
    public static final int empty_5_3x = 2130903057;
    public static final int empty_input_2 = 2130903058;
    public static final int empty_photo = 2130903059;
    public static final int explore_1 = 2130903060;
    public static final int explore_2 = 2130903061;
    public static final int favorite_3x = 2130903062;
    public static final int home_1 = 2130903063;
    public static final int home_2 = 2130903064;
    public static final int home_logo = 2130903065;
    public static final int home_logo_blue = 2130903066;
    public static final int ic_error = 2130903067;
    public static final int ic_launcher = 2130903068;
    public static final int icon = 2130903069;
    public static final int kpay_3x = 2130903070;
    public static final int load_failed = 2130903071;
    public static final int load_succeed = 2130903072;
    public static final int loading = 2130903073;
    public static final int loading_logo = 2130903074;
    public static final int more_1_3x = 2130903075;
    public static final int more_2_3x = 2130903076;
    public static final int my_1 = 2130903077;
    public static final int my_2 = 2130903078;
    public static final int my_menu_1_3x = 2130903079;
    public static final int my_menu_3_3x = 2130903080;
    public static final int my_menu_4_3x = 2130903081;
    public static final int no_comment_3x = 2130903082;
    public static final int no_discovery_3x = 2130903083;
    public static final int no_prize_3x = 2130903084;
    public static final int notes_3x = 2130903085;
    public static final int notice_1 = 2130903086;
    public static final int notice_2 = 2130903087;
    public static final int np_lottery_3x = 2130903088;
    public static final int orders_tag_1_x = 2130903089;
    public static final int orders_tag_2_3x = 2130903090;
    public static final int orders_tag_3_3x = 2130903091;
    public static final int orders_tag_4_3x = 2130903092;
    public static final int orders_tag_5_3x = 2130903093;
    public static final int password_1 = 2130903094;
    public static final int password_2 = 2130903095;
    public static final int photo_menu_1 = 2130903096;
    public static final int photo_menu_2 = 2130903097;
    public static final int prize_3x = 2130903098;
    public static final int profile_120_3x = 2130903099;
    public static final int refresh_1 = 2130903100;
    public static final int refresh_2 = 2130903101;
    public static final int refresh_failed = 2130903102;
    public static final int scan_menu_1_2_3x = 2130903103;
    public static final int scan_menu_1_3x = 2130903104;
    public static final int scan_menu_2_3x = 2130903105;
    public static final int search_1_3x = 2130903106;
    public static final int select_1 = 2130903107;
    public static final int select_1_1 = 2130903108;
    public static final int select_2 = 2130903109;
    public static final int selected_2x = 2130903110;
    public static final int sign_takephoto_1 = 2130903111;
    public static final int sign_takephoto_2 = 2130903112;
    public static final int system_message_3x = 2130903113;
    public static final int tra_chip = 2130903114;
    public static final int unlock_1 = 2130903115;
    /**
     * Entries run one apart with no gaps, in the same order as the names. They go from entry 0 at
     * ai1 to this one at 2130903116, which is 0x7F03004C, entry 76.
     */
    public static final int update_3x = 2130903116;
}
