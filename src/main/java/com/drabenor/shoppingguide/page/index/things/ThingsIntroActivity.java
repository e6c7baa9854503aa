/*
 * Shows a three-image intro for the things section and closes after the last image or when
 * skipped. initData records in IntroPrefs that the intro was shown, then fires a click on the
 * image to put up the first picture. Each later tap advances introIndex, and the tap after the
 * third image finishes the activity.
 */
package com.drabenor.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.config.prefs.IntroPrefs;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

public class ThingsIntroActivity extends BaseMvpActivity {
    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;
    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;
    /**
     * Array order is display order; its length of 3 matches the % 3 check in introClick.
     */
    private int introImages[] = {R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3};
    private int introIndex = 0;

    @OnClick(R.id.tv_pass_intro)
    void passIntro() {
        layoutIntro.setVisibility(View.GONE);
        finish();
    }

    @OnClick(R.id.img_intross)
    void introClick() {
        // Trace: the initData click shows image 0 (index 1), two taps show images 1 and 2 (index
        // 3), and the next tap finds 3 % 3 == 0 and finishes. The index != 0 check stops the very
        // first call from finishing.
        if (introIndex != 0 && introIndex % 3 == 0) {
            introIndex = 0;
            finish();
        } else {
            imgIntro.setImageDrawable(getResources().getDrawable(introImages[introIndex]));
            introIndex++;
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initData() {
        // Set before any image shows, so leaving by skip or back still counts as shown.
        IntroPrefs.setThingsIntroShown(true);
        // performClick runs the bound listener as a real tap would, so the first image comes from
        // introClick.
        imgIntro.performClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }
}
