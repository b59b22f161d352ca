/*
 * Stand-in for the MoPub SDK (not served here): the layout of a native ad and the ids of its
 * icon, title and text views.
 */
package com.mopub.nativeads;

public class ViewBinder {
	final int layoutId;
	final int iconImageId;
	final int titleId;
	final int textId;

	private ViewBinder(Builder builder) {
		layoutId = builder.layoutId;
		iconImageId = builder.iconImageId;
		titleId = builder.titleId;
		textId = builder.textId;
	}

	public static final class Builder {
		private final int layoutId;
		private int iconImageId;
		private int titleId;
		private int textId;

		public Builder(int layoutId) {
			this.layoutId = layoutId;
		}

		public Builder iconImageId(int id) {
			iconImageId = id;
			return this;
		}

		public Builder titleId(int id) {
			titleId = id;
			return this;
		}

		public Builder textId(int id) {
			textId = id;
			return this;
		}

		public ViewBinder build() {
			return new ViewBinder(this);
		}
	}
}
