package com.zenrelor;

public final class R {
    /**
     * Holds string resource IDs as compile-time constants, so javac copies each value into every class
     * that reads it. A changed value only takes effect once those classes are recompiled.
     */
    public static final class string {

        /**
         * Each ID packs package, type and entry as 0xPPTTEEEE. For example, 0x7f0c0000 is package
         * 0x7f, type 0x0c and entry 0, and every string ID here shares the 0x7f0c prefix.
         */
        public static final int abc_action_bar_home_description = 0x7f0c0000;
        public static final int abc_action_bar_up_description = 0x7f0c0001;
        public static final int abc_action_menu_overflow_description = 0x7f0c0002;
        public static final int abc_action_mode_done = 0x7f0c0003;
        public static final int abc_activity_chooser_view_see_all = 0x7f0c0004;
        public static final int abc_activitychooserview_choose_application = 0x7f0c0005;
        public static final int abc_capital_off = 0x7f0c0006;
        public static final int abc_capital_on = 0x7f0c0007;
        public static final int abc_font_family_body_1_material = 0x7f0c0008;
        public static final int abc_font_family_body_2_material = 0x7f0c0009;
        public static final int abc_font_family_button_material = 0x7f0c000a;
        public static final int abc_font_family_caption_material = 0x7f0c000b;
        public static final int abc_font_family_display_1_material = 0x7f0c000c;
        public static final int abc_font_family_display_2_material = 0x7f0c000d;
        public static final int abc_font_family_display_3_material = 0x7f0c000e;
        public static final int abc_font_family_display_4_material = 0x7f0c000f;
        public static final int abc_font_family_headline_material = 0x7f0c0010;
        public static final int abc_font_family_menu_material = 0x7f0c0011;
        public static final int abc_font_family_subhead_material = 0x7f0c0012;
        public static final int abc_font_family_title_material = 0x7f0c0013;
        public static final int abc_menu_alt_shortcut_label = 0x7f0c0014;
        public static final int abc_menu_ctrl_shortcut_label = 0x7f0c0015;
        public static final int abc_menu_delete_shortcut_label = 0x7f0c0016;
        public static final int abc_menu_enter_shortcut_label = 0x7f0c0017;
        public static final int abc_menu_function_shortcut_label = 0x7f0c0018;
        public static final int abc_menu_meta_shortcut_label = 0x7f0c0019;
        public static final int abc_menu_shift_shortcut_label = 0x7f0c001a;
        public static final int abc_menu_space_shortcut_label = 0x7f0c001b;
        public static final int abc_menu_sym_shortcut_label = 0x7f0c001c;
        public static final int abc_prepend_shortcut_label = 0x7f0c001d;
        public static final int abc_search_hint = 0x7f0c001e;
        public static final int abc_searchview_description_clear = 0x7f0c001f;
        public static final int abc_searchview_description_query = 0x7f0c0020;
        public static final int abc_searchview_description_search = 0x7f0c0021;
        public static final int abc_searchview_description_submit = 0x7f0c0022;
        public static final int abc_searchview_description_voice = 0x7f0c0023;
        public static final int abc_shareactionprovider_share_with = 0x7f0c0024;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0c0025;
        public static final int abc_toolbar_collapse_description = 0x7f0c0026;
        public static final int adjustable_description = 0x7f0c0027;
        /**
         * Values jump from 0x0027 to 0x004f, so an ID is not a position in this list and must not be
         * derived from a neighbour by adding one.
         */
        public static final int catalyst_copy_button = 0x7f0c004f;
        public static final int catalyst_debugjs = 0x7f0c0050;
        public static final int catalyst_debugjs_nuclide = 0x7f0c0051;
        public static final int catalyst_debugjs_nuclide_failure = 0x7f0c0052;
        public static final int catalyst_debugjs_off = 0x7f0c0053;
        public static final int catalyst_dismiss_button = 0x7f0c0054;
        public static final int catalyst_element_inspector = 0x7f0c0055;
        public static final int catalyst_heap_capture = 0x7f0c0056;
        public static final int catalyst_hot_module_replacement = 0x7f0c0057;
        public static final int catalyst_hot_module_replacement_off = 0x7f0c0058;
        public static final int catalyst_jsload_error = 0x7f0c0059;
        public static final int catalyst_live_reload = 0x7f0c005a;
        public static final int catalyst_live_reload_off = 0x7f0c005b;
        public static final int catalyst_loading_from_url = 0x7f0c005c;
        public static final int catalyst_perf_monitor = 0x7f0c005d;
        public static final int catalyst_perf_monitor_off = 0x7f0c005e;
        public static final int catalyst_poke_sampling_profiler = 0x7f0c005f;
        public static final int catalyst_reload_button = 0x7f0c0060;
        public static final int catalyst_reloadjs = 0x7f0c0061;
        public static final int catalyst_remotedbg_error = 0x7f0c0062;
        public static final int catalyst_remotedbg_message = 0x7f0c0063;
        public static final int catalyst_report_button = 0x7f0c0064;
        public static final int catalyst_settings = 0x7f0c0065;
        public static final int catalyst_settings_title = 0x7f0c0066;
        /**
         * The low 16 bits are the entry, so 0x7f0c008a is entry 0x008a, or 138 in decimal; two IDs
         * must never share the same value.
         */
        public static final int header_description = 0x7f0c008a;
        public static final int image_button_description = 0x7f0c00a4;
        public static final int image_description = 0x7f0c00a5;
        public static final int link_description = 0x7f0c00a9;
        public static final int search_description = 0x7f0c00b7;
        public static final int search_menu_title = 0x7f0c00b8;
        public static final int status_bar_notification_info_overflow = 0x7f0c00b9;

        private string() {
            // This is never instantiated
        }
    }

    public static final class xml {

        /**
         * 0x7f0f0007 is package 0x7f, type 0x0f, entry 7; the type differs from strings.
         */
        public static final int rn_dev_preferences = 0x7f0f0007;

        private xml() {
            // This is never instantiated
        }
    }

    private R() {
        // This is never instantiated
    }
}
