package androidx.cardview;

public final class R {
	private R() {
	}

	
	public static final class attr {
		
		private attr() {
		}

		
		public static final int cardBackgroundColor = 0x7f03008c;
		public static final int cardCornerRadius = 0x7f03008d;
		
		public static final int cardElevation = 0x7f03008e;
		
		public static final int cardMaxElevation = 0x7f030090;
		
		public static final int cardPreventCornerOverlap = 0x7f030091;
		public static final int cardUseCompatPadding = 0x7f030092;
		public static final int cardViewStyle = 0x7f030093;
		
		public static final int contentPadding = 0x7f03011b;
		
		public static final int contentPaddingBottom = 0x7f03011c;
		
		public static final int contentPaddingLeft = 0x7f03011e;
		
		public static final int contentPaddingRight = 0x7f03011f;
		
		public static final int contentPaddingTop = 0x7f030121;
	}

	
	public static final class color {
		
		private color() {
		}

		
		public static final int cardview_dark_background = 0x7f05002f;
		
		public static final int cardview_light_background = 0x7f050030;
		
		public static final int cardview_shadow_end_color = 0x7f050031;
		
		public static final int cardview_shadow_start_color = 0x7f050032;
	}

	
	public static final class dimen {
		
		private dimen() {
		}

		
		public static final int cardview_compat_inset_shadow = 0x7f060058;
		
		public static final int cardview_default_elevation = 0x7f060059;
		
		public static final int cardview_default_radius = 0x7f06005a;
	}

	
	public static final class style {
		
		private style() {
		}

		
		public static final int Base_CardView = 0x7f110012;
		
		public static final int CardView = 0x7f110116;
		
		public static final int CardView_Dark = 0x7f110117;
		
		public static final int CardView_Light = 0x7f110118;
	}

	
	public static final class styleable {
		/**
		 			<p>Includes the following attributes:</p>
		 			<table>
		 			<colgroup align="left" />
		 			<colgroup align="left" />
		 			<tr><th>Attribute</th><th>Description</th></tr>
		 			<tr><td><code>{@link #CardView_android_minWidth androidx.cardview:android_minWidth}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_android_minHeight androidx.cardview:android_minHeight}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_cardCornerRadius androidx.cardview:cardCornerRadius}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_cardElevation androidx.cardview:cardElevation}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_cardMaxElevation androidx.cardview:cardMaxElevation}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_contentPadding androidx.cardview:contentPadding}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_contentPaddingRight androidx.cardview:contentPaddingRight}</code></td><td></td></tr>
		 			<tr><td><code>{@link #CardView_contentPaddingTop androidx.cardview:contentPaddingTop}</code></td><td></td></tr>
		 			</table>
		 			@see #CardView_android_minHeight
		 			@see #CardView_android_minWidth
		 			@see #CardView_cardBackgroundColor
		 			@see #CardView_cardCornerRadius
		 			@see #CardView_cardElevation
		 			@see #CardView_cardMaxElevation
		 			@see #CardView_cardPreventCornerOverlap
		 			@see #CardView_cardUseCompatPadding
		 			@see #CardView_contentPadding
		 			@see #CardView_contentPaddingBottom
		 			@see #CardView_contentPaddingLeft
		 			@see #CardView_contentPaddingRight
		 			@see #CardView_contentPaddingTop
		 		*/
		public static final int[] CardView = {
			0x0101013f, 0x01010140, 0x7f03008c, 0x7f03008d,
			0x7f03008e, 0x7f030090, 0x7f030091, 0x7f030092,
			0x7f03011b, 0x7f03011c, 0x7f03011e, 0x7f03011f,
			0x7f030121
		};
		
		public static final int CardView_android_minHeight = 1;
		
		public static final int CardView_android_minWidth = 0;
		
		public static final int CardView_cardBackgroundColor = 2;
		
		public static final int CardView_cardCornerRadius = 3;
		
		public static final int CardView_cardElevation = 4;
		
		public static final int CardView_cardMaxElevation = 5;
		
		public static final int CardView_cardPreventCornerOverlap = 6;
		
		public static final int CardView_cardUseCompatPadding = 7;
		
		public static final int CardView_contentPadding = 8;
		
		public static final int CardView_contentPaddingBottom = 9;
		
		public static final int CardView_contentPaddingLeft = 10;
		
		public static final int CardView_contentPaddingRight = 11;
		
		public static final int CardView_contentPaddingTop = 12;

		private styleable() {
		}
	}
}
