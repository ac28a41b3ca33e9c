/*
 * Binds the views of a TopicFragment layout onto the fragment's fields and wires nine of them to
 * the fragment's single onViewClicked handler, then undoes all of it in unbind. The constructor
 * looks up every view under the given root once. It stores the typed view into the target and, for
 * each clickable view, also keeps the raw view in a private field. unbind may run at most once,
 * after the constructor; it nulls the target's fields so the fragment stops referencing the view
 * hierarchy, and removes each listener through the kept views.
 */
package io.student.youwan.fragment.newbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.moos.library.CircleProgressView;

import io.student.youwan.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the bindings as
 * already cleared.
 */
public class TopicFragment_ViewBinding implements Unbinder {
  private TopicFragment target;

  /**
   * Each of these nine fields keeps the clickable view apart from the fragment's typed field,
   * because unbind nulls the fragment's fields first and still needs these references to detach
   * the listeners.
   */
  private View dataTabTextElView;

  private View rlCollectionView;

  private View rlRecodeView;

  private View rlWrongView;

  private View rlFavoriteView;

  private View rlRecordView;

  private View lin1View;

  private View dataCardRlView;

  private View retryView;

  /**
   * source is the root the layout ids are searched under. Each required lookup throws
   * IllegalStateException naming the field when the id is missing, and castView throws when the
   * view is not of the requested class, so a layout change that drops or retypes one of these
   * views fails here at bind time instead of leaving a null field.
   */
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view; its value is copied into the matching kept
    // field before the next lookup overwrites it.
    View view;
    target.dataTabText = Utils.findRequiredViewAsType(source, R.id.data_tab_text, "field 'dataTabText'", TextView.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.data_tab_text_el, "field 'dataTabTextEl' and method 'onViewClicked'");
    target.dataTabTextEl = Utils.castView(view, R.id.data_tab_text_el, "field 'dataTabTextEl'", RelativeLayout.class);
    dataTabTextElView = view;
    // The debounced listener drops rapid repeated taps instead of calling the handler several
    // times; every clickable view forwards to the same onViewClicked, which must tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener and no kept reference, so unbind
    // only has to null their fields.
    target.dataQuestionLin = Utils.findRequiredViewAsType(source, R.id.data_question_lin, "field 'dataQuestionLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    rlWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", LinearLayout.class);
    rlFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", LinearLayout.class);
    rlRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    lin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataCardTitle = Utils.findRequiredViewAsType(source, R.id.data_card_title, "field 'dataCardTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_card_rl, "field 'dataCardRl' and method 'onViewClicked'");
    target.dataCardRl = Utils.castView(view, R.id.data_card_rl, "field 'dataCardRl'", RelativeLayout.class);
    dataCardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the third-party circular progress class, so the layout must declare that type or a
    // subclass of it.
    target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.progressView_circle, "field 'progressViewCircle'", CircleProgressView.class);
    target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.data_card_philosophy, "field 'dataCardPhilosophy'", LinearLayout.class);
    target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.data_card_errors, "field 'dataCardErrors'", LinearLayout.class);
    target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.data_card_rental, "field 'dataCardRental'", LinearLayout.class);
    target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.data_card_line, "field 'dataCardLine'", LinearLayout.class);
    target.dataCard = Utils.findRequiredViewAsType(source, R.id.data_card, "field 'dataCard'", RelativeLayout.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", RecyclerView.class);
    target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    target.scrll = Utils.findRequiredViewAsType(source, R.id.scrll, "field 'scrll'", NestedScrollView.class);
    // The retry view is wired like the others, so tapping it also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reTopic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 'reTopic'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.noQuestionImg = Utils.findRequiredViewAsType(source, R.id.no_question_img, "field 'noQuestionImg'", ImageView.class);
    target.noQuestion = Utils.findRequiredViewAsType(source, R.id.no_question, "field 'noQuestion'", TextView.class);
    target.linTi = Utils.findRequiredViewAsType(source, R.id.lin_ti, "field 'linTi'", LinearLayout.class);
    target.reListview = Utils.findRequiredViewAsType(source, R.id.re_listview, "field 'reListview'", RelativeLayout.class);
    target.textDo = Utils.findRequiredViewAsType(source, R.id.text_do, "field 'textDo'", TextView.class);
    target.textErr = Utils.findRequiredViewAsType(source, R.id.text_err, "field 'textErr'", TextView.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.refuel = Utils.findRequiredViewAsType(source, R.id.refuel, "field 'refuel'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicFragment target = this.target;
    // A second call throws instead of repeating the work, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding counts as used even if a
    // later step throws.
    this.target = null;

    // Nulling every bound field lets the old view hierarchy be garbage-collected while the
    // fragment instance itself lives on, for example when its view is re-created.
    target.dataTabText = null;
    target.dataTabTextEl = null;
    target.dataQuestionLin = null;
    target.rlCollection = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.rlFavorite = null;
    target.rlRecord = null;
    target.lin1 = null;
    target.dataCardTitle = null;
    target.dataCardRl = null;
    target.progressViewCircle = null;
    target.dataCardPhilosophy = null;
    target.dataCardErrors = null;
    target.dataCardRental = null;
    target.dataCardLine = null;
    target.dataCard = null;
    target.dataQuestionBank = null;
    target.zhen = null;
    target.linTop = null;
    target.scrll = null;
    target.retry = null;
    target.netLin = null;
    target.reTopic = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.noQuestionImg = null;
    target.noQuestion = null;
    target.linTi = null;
    target.reListview = null;
    target.textDo = null;
    target.textErr = null;
    target.textAll = null;
    target.time = null;
    target.distanceText = null;
    target.refuel = null;

    // Listeners are removed through the kept views because the fragment's typed fields were
    // already nulled above; each kept field is then nulled as well.
    dataTabTextElView.setOnClickListener(null);
    dataTabTextElView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    rlRecodeView.setOnClickListener(null);
    rlRecodeView = null;
    rlWrongView.setOnClickListener(null);
    rlWrongView = null;
    rlFavoriteView.setOnClickListener(null);
    rlFavoriteView = null;
    rlRecordView.setOnClickListener(null);
    rlRecordView = null;
    lin1View.setOnClickListener(null);
    lin1View = null;
    dataCardRlView.setOnClickListener(null);
    dataCardRlView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
