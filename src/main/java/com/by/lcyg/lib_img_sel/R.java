package com.by.lcyg.lib_img_sel;

public final class R {
	public static final class anim {
		public static final int ucrop_loader_circle_path=0x7f01002d;
		public static final int ucrop_loader_circle_scale=0x7f01002e;

		private anim() {}
	}
	public static final class attr {
		public static final int ucrop_artv_ratio_title=0x7f040440;
		public static final int ucrop_artv_ratio_x=0x7f040441;
		public static final int ucrop_artv_ratio_y=0x7f040442;
		public static final int ucrop_aspect_ratio_x=0x7f040443;
		public static final int ucrop_aspect_ratio_y=0x7f040444;
		public static final int ucrop_circle_dimmed_layer=0x7f040445;
		public static final int ucrop_dimmed_color=0x7f040446;
		public static final int ucrop_frame_color=0x7f040447;
		public static final int ucrop_frame_stroke_size=0x7f040448;
		public static final int ucrop_grid_color=0x7f040449;
		public static final int ucrop_grid_column_count=0x7f04044a;
		public static final int ucrop_grid_row_count=0x7f04044b;
		public static final int ucrop_grid_stroke_size=0x7f04044c;
		public static final int ucrop_show_frame=0x7f04044d;
		public static final int ucrop_show_grid=0x7f04044e;
		public static final int ucrop_show_oval_crop_frame=0x7f04044f;

		private attr() {}
	}
	public static final class color {
		public static final int bottom_bg=0x7f06002a;
		public static final int colorPrimary=0x7f060040;
		public static final int colorPrimaryDark=0x7f060041;
		public static final int ucrop_color_active_aspect_ratio=0x7f06011d;
		public static final int ucrop_color_active_controls_color=0x7f06011e;
		public static final int ucrop_color_black=0x7f06011f;
		public static final int ucrop_color_blaze_orange=0x7f060120;
		public static final int ucrop_color_crop_background=0x7f060121;
		public static final int ucrop_color_default_crop_frame=0x7f060122;
		public static final int ucrop_color_default_crop_grid=0x7f060123;
		public static final int ucrop_color_default_dimmed=0x7f060124;
		public static final int ucrop_color_default_logo=0x7f060125;
		public static final int ucrop_color_ebony_clay=0x7f060126;
		public static final int ucrop_color_heather=0x7f060127;
		public static final int ucrop_color_inactive_aspect_ratio=0x7f060128;
		public static final int ucrop_color_inactive_controls_color=0x7f060129;
		public static final int ucrop_color_progress_wheel_line=0x7f06012a;
		public static final int ucrop_color_statusbar=0x7f06012b;
		public static final int ucrop_color_toolbar=0x7f06012c;
		public static final int ucrop_color_toolbar_widget=0x7f06012d;
		public static final int ucrop_color_white=0x7f06012e;
		public static final int ucrop_color_widget=0x7f06012f;
		public static final int ucrop_color_widget_active=0x7f060130;
		public static final int ucrop_color_widget_background=0x7f060131;
		public static final int ucrop_color_widget_rotate_angle=0x7f060132;
		public static final int ucrop_color_widget_rotate_mid_line=0x7f060133;
		public static final int ucrop_color_widget_text=0x7f060134;
		public static final int ucrop_scale_text_view_selector=0x7f060135;

		private color() {}
	}
	public static final class dimen {
		public static final int img_sel_actionBarSize=0x7f0700a0;
		public static final int img_sel_dp_0=0x7f0700a1;
		public static final int img_sel_dp_1=0x7f0700a2;
		public static final int img_sel_dp_10=0x7f0700a3;
		public static final int img_sel_dp_3=0x7f0700a4;
		public static final int img_sel_dp_30=0x7f0700a5;
		public static final int img_sel_dp_35=0x7f0700a6;
		public static final int img_sel_dp_5=0x7f0700a7;
		public static final int img_sel_sp_10=0x7f0700a8;
		public static final int img_sel_sp_12=0x7f0700a9;
		public static final int ucrop_default_crop_frame_stoke_width=0x7f070258;
		public static final int ucrop_default_crop_grid_stoke_width=0x7f070259;
		public static final int ucrop_default_crop_logo_size=0x7f07025a;
		public static final int ucrop_default_crop_rect_corner_touch_area_line_length=0x7f07025b;
		public static final int ucrop_default_crop_rect_corner_touch_threshold=0x7f07025c;
		public static final int ucrop_default_crop_rect_min_size=0x7f07025d;
		public static final int ucrop_height_crop_aspect_ratio_text=0x7f07025e;
		public static final int ucrop_height_divider_shadow=0x7f07025f;
		public static final int ucrop_height_horizontal_wheel_progress_line=0x7f070260;
		public static final int ucrop_height_wrapper_controls=0x7f070261;
		public static final int ucrop_height_wrapper_states=0x7f070262;
		public static final int ucrop_margin_horizontal_wheel_progress_line=0x7f070263;
		public static final int ucrop_margin_top_controls_text=0x7f070264;
		public static final int ucrop_margin_top_widget_text=0x7f070265;
		public static final int ucrop_padding_crop_frame=0x7f070266;
		public static final int ucrop_progress_size=0x7f070267;
		public static final int ucrop_size_dot_scale_text_view=0x7f070268;
		public static final int ucrop_size_wrapper_rotate_button=0x7f070269;
		public static final int ucrop_text_size_controls_text=0x7f07026a;
		public static final int ucrop_text_size_widget_text=0x7f07026b;
		public static final int ucrop_width_horizontal_wheel_progress_line=0x7f07026c;
		public static final int ucrop_width_middle_wheel_progress_line=0x7f07026d;

		private dimen() {}
	}
	public static final class drawable {
		public static final int ic_camera=0x7f0800c4;
		public static final int ic_checked=0x7f0800ca;
		public static final int ic_folder_selected=0x7f0800d8;
		public static final int ic_uncheck=0x7f08012b;
		public static final int icon_album=0x7f080134;
		public static final int icon_back=0x7f080135;
		public static final int icon_default_image=0x7f080136;
		public static final int ucrop_crop=0x7f08018c;
		public static final int ucrop_ic_angle=0x7f08018d;
		public static final int ucrop_ic_crop=0x7f08018e;
		public static final int ucrop_ic_crop_unselected=0x7f08018f;
		public static final int ucrop_ic_cross=0x7f080190;
		public static final int ucrop_ic_done=0x7f080191;
		public static final int ucrop_ic_next=0x7f080192;
		public static final int ucrop_ic_reset=0x7f080193;
		public static final int ucrop_ic_rotate=0x7f080194;
		public static final int ucrop_ic_rotate_unselected=0x7f080195;
		public static final int ucrop_ic_scale=0x7f080196;
		public static final int ucrop_ic_scale_unselected=0x7f080197;
		public static final int ucrop_rotate=0x7f080198;
		public static final int ucrop_scale=0x7f080199;
		public static final int ucrop_shadow_upside=0x7f08019a;
		public static final int ucrop_vector_ic_crop=0x7f08019b;
		public static final int ucrop_vector_loader=0x7f08019c;
		public static final int ucrop_vector_loader_animated=0x7f08019d;
		public static final int ucrop_wrapper_controls_shape=0x7f08019e;

		private drawable() {}
	}
	public static final class id {
		public static final int btnAlbumSelected=0x7f0900e9;
		public static final int btnConfirm=0x7f0900eb;
		public static final int controls_shadow=0x7f09015a;
		public static final int controls_wrapper=0x7f09015b;
		public static final int fmImageList=0x7f09022e;
		public static final int image_view_crop=0x7f09025c;
		public static final int image_view_logo=0x7f09025d;
		public static final int image_view_state_aspect_ratio=0x7f09025e;
		public static final int image_view_state_rotate=0x7f09025f;
		public static final int image_view_state_scale=0x7f090260;
		public static final int indicator=0x7f090264;
		public static final int ivBack=0x7f090276;
		public static final int ivFolder=0x7f090277;
		public static final int ivImage=0x7f090278;
		public static final int ivPhotoCheaked=0x7f090279;
		public static final int ivTakePhoto=0x7f09027a;
		public static final int layout_aspect_ratio=0x7f09029b;
		public static final int layout_rotate_wheel=0x7f09029c;
		public static final int layout_scale_wheel=0x7f09029d;
		public static final int menu_crop=0x7f0902fb;
		public static final int menu_loader=0x7f0902fe;
		public static final int rlBottom=0x7f090471;
		public static final int rlTitleBar=0x7f090472;
		public static final int rotate_scroll_wheel=0x7f090474;
		public static final int rvImageList=0x7f090478;
		public static final int scale_scroll_wheel=0x7f090493;
		public static final int state_aspect_ratio=0x7f090508;
		public static final int state_rotate=0x7f090509;
		public static final int state_scale=0x7f09050a;
		public static final int text_view_crop=0x7f090566;
		public static final int text_view_rotate=0x7f090567;
		public static final int text_view_scale=0x7f090568;
		public static final int toolbar=0x7f09059c;
		public static final int toolbar_title=0x7f09059d;
		public static final int tvFolderName=0x7f0905eb;
		public static final int tvImageNum=0x7f0905ec;
		public static final int tvTitle=0x7f0905ed;
		public static final int ucrop=0x7f090600;
		public static final int ucrop_frame=0x7f090601;
		public static final int ucrop_photobox=0x7f090602;
		public static final int view_overlay=0x7f09061f;
		public static final int viewPager=0x7f09061d;
		public static final int wrapper_controls=0x7f090654;
		public static final int wrapper_reset_rotate=0x7f090655;
		public static final int wrapper_rotate_by_angle=0x7f090656;
		public static final int wrapper_states=0x7f090657;

		private id() {}
	}
	public static final class integer {
		public static final int ucrop_progress_loading_anim_time=0x7f0a001c;

		private integer() {}
	}
	public static final class layout {
		public static final int activity_img_sel=0x7f0c0050;
		public static final int fragment_img_sel=0x7f0c013a;
		public static final int item_img_sel=0x7f0c016e;
		public static final int item_img_sel_folder=0x7f0c016f;
		public static final int item_img_sel_take_photo=0x7f0c0170;
		public static final int item_pager_img_sel=0x7f0c0182;
		public static final int ucrop_activity_photobox=0x7f0c0297;
		public static final int ucrop_aspect_ratio=0x7f0c0298;
		public static final int ucrop_controls=0x7f0c0299;
		public static final int ucrop_fragment_photobox=0x7f0c029a;
		public static final int ucrop_layout_rotate_wheel=0x7f0c029b;
		public static final int ucrop_layout_scale_wheel=0x7f0c029c;
		public static final int ucrop_view=0x7f0c029d;

		private layout() {}
	}
	public static final class menu {
		public static final int ucrop_menu_activity=0x7f0d0000;

		private menu() {}
	}
	public static final class string {
		public static final int confirm_format=0x7f110047;
		public static final int maxnum=0x7f1100a1;
		public static final int minnum=0x7f1100ac;
		public static final int open_camera_failure=0x7f1100d1;
		public static final int permission_camera_denied=0x7f1100db;
		public static final int permission_storage_denied=0x7f1100dc;
		public static final int sd_disable=0x7f110108;
		public static final int takephoto=0x7f1101a0;
		public static final int ucrop_crop=0x7f1101a3;
		public static final int ucrop_error_input_data_is_absent=0x7f1101a4;
		public static final int ucrop_label_edit_photo=0x7f1101a5;
		public static final int ucrop_label_original=0x7f1101a6;
		public static final int ucrop_menu_crop=0x7f1101a7;
		public static final int ucrop_mutate_exception_hint=0x7f1101a8;
		public static final int ucrop_rotate=0x7f1101a9;
		public static final int ucrop_scale=0x7f1101aa;

		private string() {}
	}
	public static final class style {
		public static final int BaseAppTheme=0x7f1200e5;
		public static final int SelTheme=0x7f12011e;
		public static final int ucrop_ImageViewWidgetIcon=0x7f1202f9;
		public static final int ucrop_TextViewCropAspectRatio=0x7f1202fa;
		public static final int ucrop_TextViewWidget=0x7f1202fb;
		public static final int ucrop_TextViewWidgetText=0x7f1202fc;
		public static final int ucrop_WrapperIconState=0x7f1202fd;
		public static final int ucrop_WrapperRotateButton=0x7f1202fe;

		private style() {}
	}
	public static final class styleable {
		public static final int[] ucrop_AspectRatioTextView={
			0x7f040440, 0x7f040441, 0x7f040442
		};
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=0;
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=1;
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=2;
		public static final int[] ucrop_UCropView={
			0x7f040443, 0x7f040444, 0x7f040445, 0x7f040446, 0x7f040447, 0x7f040448, 0x7f040449, 0x7f04044a, 0x7f04044b,0x7f04044c, 0x7f04044d, 0x7f04044e, 0x7f04044f
		};
		public static final int ucrop_UCropView_ucrop_aspect_ratio_x=0;
		public static final int ucrop_UCropView_ucrop_aspect_ratio_y=1;
		public static final int ucrop_UCropView_ucrop_circle_dimmed_layer=2;
		public static final int ucrop_UCropView_ucrop_dimmed_color=3;
		public static final int ucrop_UCropView_ucrop_frame_color=4;
		public static final int ucrop_UCropView_ucrop_frame_stroke_size=5;
		public static final int ucrop_UCropView_ucrop_grid_color=6;
		public static final int ucrop_UCropView_ucrop_grid_column_count=7;
		public static final int ucrop_UCropView_ucrop_grid_row_count=8;
		public static final int ucrop_UCropView_ucrop_grid_stroke_size=9;
		public static final int ucrop_UCropView_ucrop_show_frame=10;
		public static final int ucrop_UCropView_ucrop_show_grid=11;
		public static final int ucrop_UCropView_ucrop_show_oval_crop_frame=12;

		private styleable() {}
	}
}
