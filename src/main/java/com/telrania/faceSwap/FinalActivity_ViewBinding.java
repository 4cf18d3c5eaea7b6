/*
 * Binds FinalActivity's annotated fields and click handlers to views found under a root view, and
 * unbind reverses it. The two-argument constructor looks up each required view, assigns the
 * activity fields and attaches debouncing click listeners that call playStoreClick, fbClick,
 * instaClick and shareClick. It then loads the shake animation. The listener-bearing views are
 * kept so unbind can detach them. unbind clears the target and may run only once.
 */
package com.telrania.faceSwap;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FinalActivity_ViewBinding implements Unbinder {
	private FinalActivity target;

	private View viewPlayStore;
	private View viewInsta;
	private View viewFb;
	private View viewShare;

	public FinalActivity_ViewBinding(FinalActivity target) {
		// For an activity the root is the window's decor view, so any view in the layout can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	public FinalActivity_ViewBinding(final FinalActivity target, View source) {
		this.target = target;

		View view;
		target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView_final, "field 'mRootView'", NestedScrollView.class);
		// One lookup serves both the mPlayStoreLl field and its click handler; a missing view
		// makes the required-view helpers throw with the quoted field or method name.
		view = Utils.findRequiredView(source, R.id.ll_playStore, "field 'mPlayStoreLl' and method 'playStoreClick'");
		target.mPlayStoreLl = Utils.castView(view, R.id.ll_playStore, "field 'mPlayStoreLl'", LinearLayout.class);
		viewPlayStore = view;
		// Debouncing drops extra clicks that arrive before the first one has been handled, so a
		// double tap does not start two intents.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.playStoreClick();
			}
		});
		target.mNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container_final, "field 'mNativeAdContainer'", LinearLayout.class);
		target.rvMoreApps = Utils.findRequiredViewAsType(source, R.id.rv_moreapps_final, "field 'rvMoreApps'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.ll_fb_final, "method 'fbClick'");
		viewFb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.fbClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_insta_final, "method 'instaClick'");
		viewInsta = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.instaClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_Share_final, "method 'shareClick'");
		viewShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.shareClick();
			}
		});
		// Loaded from the source view's context; unbind does not clear this field.
		target.mAnimShake = AnimationUtils.loadAnimation(source.getContext(), R.anim.shake);
	}

	@Override
	public void unbind() {
		FinalActivity target = this.target;
		// A second unbind finds target null and throws, so callers must unbind exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRootView = null;
		target.mPlayStoreLl = null;
		target.mNativeAdContainer = null;
		target.rvMoreApps = null;

		viewPlayStore.setOnClickListener(null);
		viewPlayStore = null;
		viewFb.setOnClickListener(null);
		viewFb = null;
		viewInsta.setOnClickListener(null);
		viewInsta = null;
		viewShare.setOnClickListener(null);
		viewShare = null;
	}
}
