/*
 * Binds views from an inflated layout into fields of Fragment_mine and sends clicks on nineteen of
 * those views to its onClick method, then undoes all of this on demand. The constructor looks up
 * each view by id in the source view and casts it where the field has a specific class. It writes
 * the view into the target and keeps each clickable view in its own field. unbind may run at most
 * once, after construction. It nulls the target's view fields and detaches every listener it set,
 * so neither the views nor this object keep the fragment reachable through those listeners.
 */
package com.taltavio.lovenearby.bobo.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltavio.lovenearby.R;
import com.taltavio.lovenearby.bobo.view.CircleImageView;

public class Fragment_mine_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only from construction until unbind; a null value marks a binding that has
   * already been cleared.
   */
  private Fragment_mine target;

  /**
   * One field per setOnClickListener call in the constructor, nineteen in all, kept so unbind can
   * remove each listener; adding a clickable view means adding it here, in the constructor and in
   * unbind.
   */
  private View clickUserlin;
  private View clickFangke;
  private View clickLoveme;
  private View clickMelove;
  private View clickMelook;
  private View clickDongtai;
  private View clickXiangce;
  private View clickTuiguang;
  private View clickFenxiang;
  private View clickShezhi;
  private View clickTousu;
  private View clickKefu;
  private View clickRenzheng;
  private View clickVip;
  private View clickTvRenzheng;
  private View clickYunying;
  private View clickMyaccount;
  private View clickInvitedcode;
  private View clickGame;

  /**
   * Must run on the main thread because it touches views. Any failed lookup or cast throws, so the
   * layout must contain every id used here, each with the expected view class. The target
   * parameter is final because every listener below captures it.
   */
  @UiThread
  public Fragment_mine_ViewBinding(final Fragment_mine target, View source) {
    // Kept only so unbind can reach the fragment again; the listeners use the captured parameter,
    // not this field.
    this.target = target;

    // Reused for each id that needs both a field and a listener: it is looked up once, cast for
    // the field, then given the listener.
    View view;
    // findRequiredView throws an IllegalStateException that quotes the description string if the
    // id is absent, so the string only shapes that error message and should name the field and
    // method it serves.
    view = Utils.findRequiredView(source, R.id.mLnmine_userlin, "field 'mLnmineUserlin' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws, naming the field, if the
    // layout declares another class; the uncast view is what gets the listener and is kept for
    // unbind.
    target.mLnmineUserlin = Utils.castView(view, R.id.mLnmine_userlin, "field 'mLnmineUserlin'", LinearLayout.class);
    clickUserlin = view;
    // DebouncingOnClickListener drops further clicks on any of its instances until the main thread
    // runs a posted re-enable, so two quick taps on two different rows fire onClick once. Every
    // listener passes the clicked view, so onClick must tell the rows apart by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call and sets
    // no listener.
    target.mTvmineFangke = Utils.findRequiredViewAsType(source, R.id.mTvmine_fangke, "field 'mTvmineFangke'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnmine_fangke, "field 'mLnmineFangke' and method 'onClick'");
    target.mLnmineFangke = Utils.castView(view, R.id.mLnmine_fangke, "field 'mLnmineFangke'", LinearLayout.class);
    clickFangke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvmineLoveme = Utils.findRequiredViewAsType(source, R.id.mTvmine_loveme, "field 'mTvmineLoveme'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnmine_loveme, "field 'mLnmineLoveme' and method 'onClick'");
    target.mLnmineLoveme = Utils.castView(view, R.id.mLnmine_loveme, "field 'mLnmineLoveme'", LinearLayout.class);
    clickLoveme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvmineMelove = Utils.findRequiredViewAsType(source, R.id.mTvmine_melove, "field 'mTvmineMelove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnmine_melove, "field 'mLnmineMelove' and method 'onClick'");
    target.mLnmineMelove = Utils.castView(view, R.id.mLnmine_melove, "field 'mLnmineMelove'", LinearLayout.class);
    clickMelove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvmineMelook = Utils.findRequiredViewAsType(source, R.id.mTvmine_melook, "field 'mTvmineMelook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnmine_melook, "field 'mLnmineMelook' and method 'onClick'");
    target.mLnmineMelook = Utils.castView(view, R.id.mLnmine_melook, "field 'mLnmineMelook'", LinearLayout.class);
    clickMelook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_dongtai, "field 'mLnmineDongtai' and method 'onClick'");
    target.mLnmineDongtai = Utils.castView(view, R.id.mLnmine_dongtai, "field 'mLnmineDongtai'", LinearLayout.class);
    clickDongtai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_xiangce, "field 'mLnmineXiangce' and method 'onClick'");
    target.mLnmineXiangce = Utils.castView(view, R.id.mLnmine_xiangce, "field 'mLnmineXiangce'", LinearLayout.class);
    clickXiangce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_tuiguang, "field 'mLnmineTuiguang' and method 'onClick'");
    target.mLnmineTuiguang = Utils.castView(view, R.id.mLnmine_tuiguang, "field 'mLnmineTuiguang'", LinearLayout.class);
    clickTuiguang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_fenxiang, "field 'mLnmineFenxiang' and method 'onClick'");
    target.mLnmineFenxiang = Utils.castView(view, R.id.mLnmine_fenxiang, "field 'mLnmineFenxiang'", LinearLayout.class);
    clickFenxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_shezhi, "field 'mLnmineShezhi' and method 'onClick'");
    target.mLnmineShezhi = Utils.castView(view, R.id.mLnmine_shezhi, "field 'mLnmineShezhi'", LinearLayout.class);
    clickShezhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_tousu, "field 'mLnmineTousu' and method 'onClick'");
    target.mLnmineTousu = Utils.castView(view, R.id.mLnmine_tousu, "field 'mLnmineTousu'", LinearLayout.class);
    clickTousu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_kefu, "field 'mLnmineKefu' and method 'onClick'");
    target.mLnmineKefu = Utils.castView(view, R.id.mLnmine_kefu, "field 'mLnmineKefu'", LinearLayout.class);
    clickKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid, avatar and name views are bound without listeners; the avatar is cast to the
    // project's CircleImageView rather than to a platform class.
    target.mGvmineXiangce = Utils.findRequiredViewAsType(source, R.id.mGvmine_xiangce, "field 'mGvmineXiangce'", GridView.class);
    target.mIvmineUserimg = Utils.findRequiredViewAsType(source, R.id.mIvmine_userimg, "field 'mIvmineUserimg'", CircleImageView.class);
    target.mTvmineUsername = Utils.findRequiredViewAsType(source, R.id.mTvmine_username, "field 'mTvmineUsername'", TextView.class);
    // TvmineRenzheng and tv_renzheng below are separate ids and separate fields; only tv_renzheng
    // gets a click listener.
    target.TvmineRenzheng = Utils.findRequiredViewAsType(source, R.id.Tvmine_renzheng, "field 'TvmineRenzheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLnmine_renzheng, "field 'mLnmineRenzheng' and method 'onClick'");
    target.mLnmineRenzheng = Utils.castView(view, R.id.mLnmine_renzheng, "field 'mLnmineRenzheng'", LinearLayout.class);
    clickRenzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvmineTuiguang = Utils.findRequiredViewAsType(source, R.id.mTvmine_tuiguang, "field 'mTvmineTuiguang'", TextView.class);
    // Unlike the other clickable rows, this view and tv_renzheng are cast to TextView, so onClick
    // receives a TextView for them.
    view = Utils.findRequiredView(source, R.id.mTvmine_vip, "field 'mTvmineVip' and method 'onClick'");
    target.mTvmineVip = Utils.castView(view, R.id.mTvmine_vip, "field 'mTvmineVip'", TextView.class);
    clickVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvmineInvitedcode = Utils.findRequiredViewAsType(source, R.id.mTvmine_invitedcode, "field 'mTvmineInvitedcode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_renzheng, "field 'tv_renzheng' and method 'onClick'");
    target.tv_renzheng = Utils.castView(view, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    clickTvRenzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_yunying, "field 'mLnmineYunying' and method 'onClick'");
    target.mLnmineYunying = Utils.castView(view, R.id.mLnmine_yunying, "field 'mLnmineYunying'", LinearLayout.class);
    clickYunying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From lay_vip through lay_sex the views are only stored; if their classes change in the
    // layout, these casts fail at bind time rather than later.
    target.lay_vip = Utils.findRequiredViewAsType(source, R.id.lay_vip, "field 'lay_vip'", LinearLayout.class);
    target.lay_zhenyan = Utils.findRequiredViewAsType(source, R.id.lay_zhenyan, "field 'lay_zhenyan'", LinearLayout.class);
    target.imSexs = Utils.findRequiredViewAsType(source, R.id.im_sexs, "field 'imSexs'", ImageView.class);
    target.tvSexs = Utils.findRequiredViewAsType(source, R.id.tv_sexs, "field 'tvSexs'", TextView.class);
    target.laySexs = Utils.findRequiredViewAsType(source, R.id.lay_sexs, "field 'laySexs'", LinearLayout.class);
    target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
    target.lay_sex = Utils.findRequiredViewAsType(source, R.id.lay_sex, "field 'lay_sex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLnmine_myaccount, "field 'mLnmine_myaccount' and method 'onClick'");
    target.mLnmine_myaccount = Utils.castView(view, R.id.mLnmine_myaccount, "field 'mLnmine_myaccount'", LinearLayout.class);
    clickMyaccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line4 is stored as a plain View with no cast, so any view class in the layout satisfies it.
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    // The invite-code and game rows are bound only for clicks: no target field receives them, so
    // the fragment reaches them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.mLnmine_invitedcode, "method 'onClick'");
    clickInvitedcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLnmine_game, "method 'onClick'");
    clickGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_mine target = this.target;
    // A second call finds null here and throws before reaching the listener fields below, which
    // would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even before the view fields and listeners
    // are reset.
    this.target = null;

    // Nulling the view fields lets the fragment drop its view tree while the fragment itself lives
    // on; after this, fragment code that reads these fields sees null. The list must match the
    // thirty-five fields assigned in the constructor.
    target.mLnmineUserlin = null;
    target.mTvmineFangke = null;
    target.mLnmineFangke = null;
    target.mTvmineLoveme = null;
    target.mLnmineLoveme = null;
    target.mTvmineMelove = null;
    target.mLnmineMelove = null;
    target.mTvmineMelook = null;
    target.mLnmineMelook = null;
    target.mLnmineDongtai = null;
    target.mLnmineXiangce = null;
    target.mLnmineTuiguang = null;
    target.mLnmineFenxiang = null;
    target.mLnmineShezhi = null;
    target.mLnmineTousu = null;
    target.mLnmineKefu = null;
    target.mGvmineXiangce = null;
    target.mIvmineUserimg = null;
    target.mTvmineUsername = null;
    target.TvmineRenzheng = null;
    target.mLnmineRenzheng = null;
    target.mTvmineTuiguang = null;
    target.mTvmineVip = null;
    target.mTvmineInvitedcode = null;
    target.tv_renzheng = null;
    target.mLnmineYunying = null;
    target.lay_vip = null;
    target.lay_zhenyan = null;
    target.imSexs = null;
    target.tvSexs = null;
    target.laySexs = null;
    target.im_sex = null;
    target.lay_sex = null;
    target.mLnmine_myaccount = null;
    target.line4 = null;

    // Removing each listener drops the anonymous class that captured the fragment, so views that
    // outlive this binding no longer hold it; nulling the field then releases the view from this
    // object.
    clickUserlin.setOnClickListener(null);
    clickUserlin = null;
    clickFangke.setOnClickListener(null);
    clickFangke = null;
    clickLoveme.setOnClickListener(null);
    clickLoveme = null;
    clickMelove.setOnClickListener(null);
    clickMelove = null;
    clickMelook.setOnClickListener(null);
    clickMelook = null;
    clickDongtai.setOnClickListener(null);
    clickDongtai = null;
    clickXiangce.setOnClickListener(null);
    clickXiangce = null;
    clickTuiguang.setOnClickListener(null);
    clickTuiguang = null;
    clickFenxiang.setOnClickListener(null);
    clickFenxiang = null;
    clickShezhi.setOnClickListener(null);
    clickShezhi = null;
    clickTousu.setOnClickListener(null);
    clickTousu = null;
    clickKefu.setOnClickListener(null);
    clickKefu = null;
    clickRenzheng.setOnClickListener(null);
    clickRenzheng = null;
    clickVip.setOnClickListener(null);
    clickVip = null;
    clickTvRenzheng.setOnClickListener(null);
    clickTvRenzheng = null;
    clickYunying.setOnClickListener(null);
    clickYunying = null;
    clickMyaccount.setOnClickListener(null);
    clickMyaccount = null;
    clickInvitedcode.setOnClickListener(null);
    clickInvitedcode = null;
    clickGame.setOnClickListener(null);
    clickGame = null;
  }
}
