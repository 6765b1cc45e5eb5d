package com.cyvozo.inf.an.jsui;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * 指定字体源文件的引用。可以使用多种方式设置该属性：
         * 指向可下载的字体 Fonts in XML 文件的引用。
         * 指向字体源文件的引用。
         * 设置该属性表示不需要为该字体创建 FontFamily。否则，必须在其他 XML 标记中添加另一个具有相同 FontStyle 和 FontWeight 的字体标记。
         *
         */
        public static final int font = 2130968947;
        /**
         * 请参阅 fontProviderAuthority。
         *
         */
        public static final int fontProviderAuthority = 2130968949;
        /**
         * 请参阅 fontProviderCerts。
         *
         */
        public static final int fontProviderCerts = 2130968950;
        /**
         * 请参阅 fontProviderFetchStrategy。
         *
         */
        public static final int fontProviderFetchStrategy = 2130968951;
        /**
         * 请参阅 fontProviderFetchTimeout。
         *
         */
        public static final int fontProviderFetchTimeout = 2130968952;
        /**
         * 请参阅 fontProviderPackage。
         *
         */
        public static final int fontProviderPackage = 2130968953;
        /**
         * 请参阅 fontProviderQuery。
         *
         */
        public static final int fontProviderQuery = 2130968954;
        /**
         * 指定需要搜索的字体的字体样式。该属性没有默认值，并且只能使用以下常量之一进行设置：
         * normal
         * italic
         *
         */
        public static final int fontStyle = 2130968955;
        /**
         * 指定需要搜索的字体的粗细。该属性没有默认值，并且只能使用以下常量之一进行设置：
         * 正常值：
         * 100：超细
         * 200：特细
         * 300：细
         * 400：普通
         * 500：中等
         * 600：中粗
         * 700：粗
         * 800：特粗
         * 900：超粗
         *
         */
        public static final int fontWeight = 2130968957;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099896;
        public static final int notification_icon_bg_color = 2131099897;

        public static final int ripple_material_light = 2131099946;
        public static final int secondary_text_default_material_light = 2131099950;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165266;
        public static final int compat_button_inset_vertical_material = 2131165267;
        public static final int compat_button_padding_horizontal_material = 2131165268;
        public static final int compat_button_padding_vertical_material = 2131165269;
        public static final int compat_control_corner_material = 2131165270;
        public static final int notification_action_icon_size = 2131165393;
        public static final int notification_action_text_size = 2131165394;
        public static final int notification_big_circle_margin = 2131165395;
        public static final int notification_content_margin_start = 2131165396;
        public static final int notification_large_icon_height = 2131165397;
        public static final int notification_large_icon_width = 2131165398;
        public static final int notification_main_column_padding_top = 2131165399;
        public static final int notification_media_narrow_margin = 2131165400;
        public static final int notification_right_icon_size = 2131165401;
        public static final int notification_right_side_padding_top = 2131165402;
        public static final int notification_small_icon_background_padding = 2131165403;
        public static final int notification_small_icon_size_as_large = 2131165404;
        public static final int notification_subtext_size = 2131165405;
        public static final int notification_top_pad = 2131165406;
        public static final int notification_top_pad_large_text = 2131165407;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231404;
        public static final int notification_bg = 2131231405;
        public static final int notification_bg_low = 2131231406;
        public static final int notification_bg_low_normal = 2131231407;
        public static final int notification_bg_low_pressed = 2131231408;
        public static final int notification_bg_normal = 2131231409;
        public static final int notification_bg_normal_pressed = 2131231410;
        public static final int notification_icon_background = 2131231411;
        public static final int notification_template_icon_bg = 2131231412;
        public static final int notification_template_icon_low_bg = 2131231413;
        public static final int notification_tile_bg = 2131231414;
        public static final int notify_panel_notification_icon_bg = 2131231415;

        private drawable() {
        }
    }


    public static final class id {

        public static final int key_drag = 2131297027;
        public static final int key_center_x = 2131297025;
        public static final int key_center_y = 2131297026;

        public static final int key_action_name = 2131297024;
        public static final int key_scrollview_vertical = 2131297030;
        public static final int key_image_url = 2131297028;
        public static final int key_scrollview_horizontal = 2131297029;
        public static final int action_container = 2131296328;
        public static final int action_divider = 2131296331;
        public static final int action_image = 2131296333;
        public static final int action_text = 2131296340;
        public static final int actions = 2131296342;
        public static final int async = 2131296371;
        public static final int blocking = 2131296390;
        public static final int chronometer = 2131296508;
        public static final int forever = 2131296724;
        public static final int icon = 2131296826;
        public static final int icon_group = 2131296827;
        public static final int info = 2131296900;
        public static final int italic = 2131296908;
        public static final int line1 = 2131297067;
        public static final int line3 = 2131297068;
        public static final int normal = 2131297234;
        public static final int notification_background = 2131297242;
        public static final int notification_main_column = 2131297246;
        public static final int notification_main_column_container = 2131297247;
        public static final int right_icon = 2131297401;
        public static final int right_side = 2131297402;

        public static final int text = 2131297940;
        public static final int text2 = 2131297941;
        public static final int time = 2131297956;
        public static final int title = 2131297964;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361811;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493301;
        public static final int notification_action_tombstone = 2131493302;

        public static final int notification_template_custom_big = 2131493309;
        public static final int notification_template_icon_group = 2131493310;

        public static final int notification_template_part_chronometer = 2131493314;
        public static final int notification_template_part_time = 2131493315;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755482;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820847;
        public static final int TextAppearance_Compat_Notification_Info = 2131820848;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820850;
        public static final int TextAppearance_Compat_Notification_Time = 2131820853;
        public static final int TextAppearance_Compat_Notification_Title = 2131820855;
        public static final int Widget_Compat_NotificationActionContainer = 2131821030;
        public static final int Widget_Compat_NotificationActionText = 2131821031;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {
                2130968949, 2130968950, 2130968951, 2130968952, 2130968953,
                2130968954
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144,
                2130968947, 2130968955, 2130968956, 2130968957, 2130969566
        };
        /**
         * <p>引用可下载的字体，此值必须是资源 ID。
         *
         * @attr name android:font
         */
        public static final int FontFamilyFont_android_font = 0;
        /**
         * 设置该属性表示字体的预期字样粗细。引用可下载的字体时需要使用该属性。此值必须为整数。
         *
         * @attr name android:fontWeight
         */
        public static final int FontFamilyFont_android_fontWeight = 1;
        /**
         * 设置该属性表示字体的预期字体样式。引用可下载的字体时需要使用该属性。此值必须是整数。
         *
         * @attr name android:fontStyle
         */
        public static final int FontFamilyFont_android_fontStyle = 2;
        /**
         * TrueType 集合中所需字体的索引（如果 android:font 引用的是字体集合）。
         *
         * @attr name android:ttcIndex
         */
        public static final int FontFamilyFont_android_ttcIndex = 3;
        /**
         * 字体可变描述。如果引用的字体是可变字体，则使用该参数。
         *
         * @attr name android:fontVariationSettings
         */
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        /**
         * <p>指定字体源文件的引用。可以使用多种方式设置该属性：
         * <ul>
         * <li>指向可下载的字体 Fonts in XML 文件的引用。</li>
         * <li>指向字体源文件的引用。</li>
         * </ul>
         * 设置该属性表示不需要为该字体创建 FontFamily。否则，必须在其他 XML 标记中添加另一个具有相同 FontStyle 和 FontWeight 的字体标记。
         *
         * @attr name com.cyvozo.live:font
         */
        public static final int FontFamilyFont_font = 5;
        /**
         * <p>
         * 指定需要搜索的字体的字体样式。该属性没有默认值，并且只能使用以下常量之一进行设置：
         * <ul>
         * <li>normal</li>
         * <li>italic</li>
         * </ul>
         *
         * @attr name com.cyvozo.live:fontStyle
         */
        public static final int FontFamilyFont_fontStyle = 6;
        /**
         * 字体可变描述。如果引用的字体是可变字体，则使用该参数。
         *
         * @attr name com.cyvozo.live:fontVariationSettings
         */
        public static final int FontFamilyFont_fontVariationSettings = 7;
        /**
         * <p>
         * 指定需要搜索的字体的粗细。该属性没有默认值，并且只能使用以下常量之一进行设置：
         * <ul>
         * <li>正常值：</li>
         * <li>100：超细</li>
         * <li>200：特细</li>
         * <li>300：细</li>
         * <li>400：普通</li>
         * <li>500：中等</li>
         * <li>600：中粗</li>
         * <li>700：粗</li>
         * <li>800：特粗</li>
         * <li>900：超粗</li>
         * </ul>
         *
         * @attr name com.cyvozo.live:fontWeight
         */
        public static final int FontFamilyFont_fontWeight = 8;
        /**
         * TrueType 集合中所需字体的索引（如果 com.cyvozo.live:font 引用的是字体集合）。
         *
         * @attr name com.cyvozo.live:ttcIndex
         */
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * <p>请求支持 Fonts in XML 的字体提供程序的权限字符串。请注意，必须在系统上安装提供程序。例如与字体印刷术相关的 com.android.providers.fonts。
         *
         * @attr name com.cyvozo.live:fontProviderAuthority
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        /**
         * 用于从提供程序请求字体证书的列表。如有多个视图，系统则会使用逗号分隔列表中的所有证书。如果已签入安装的字体提供程序的证书与相匹配，系统则会使用同一个字体提供程序。如果您使用 com.android.providers.fonts 作为提供程序，则只需在下面包括两个证书：com/google/android/gms/fonts/certs.xml 和 （debug 版本）com/google/android/gms/fonts/certs_dev.xml
         *
         * @attr name com.cyvozo.live:fontProviderCerts
         */
        public static final int FontFamily_fontProviderCerts = 1;
        /**
         * （可选）指定字体请求的方法。如果未指定该参数，则会使用默认值 blocking。可从提供程序获取字体，具体方法如下：
         * <ul>
         * <li><code>blocking</code>：始终返回字体请求的结果。如果本地缓存中没有字体，则会触发网络请求。</li>
         * <li><code>async</code>：即使本地缓存中没有字体，也会立即返回。字体未找到时，会进行网络请求。要使用后续字体提供结果，请指定请求时使用的回调。</li>
         * </ul>
         *
         * @attr name com.cyvozo.live:fontProviderFetchStrategy
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /**
         * （可选）指定字体请求的超时时段（以毫秒为单位）。如果指定字体请求的超出此超时时段，则该请求会被取消。系统会返回错误，并且本地缓存中没有可用的新字体。如果未指定该属性，则会使用默认超时时段（5000 毫秒）。
         *
         * @attr name com.cyvozo.live:fontProviderFetchTimeout
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * 请求支持 Fonts in XML 的字体提供程序的包名称。
         *
         * @attr name com.cyvozo.live:fontProviderPackage
         */
        public static final int FontFamily_fontProviderPackage = 4;
        /**
         * 查询字符串，用于传递给字体提供程序。字体提供程序可使用查询字符串作为参数来确定返回特定字体。
         *
         * @attr name com.cyvozo.live:fontProviderQuery
         */
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
