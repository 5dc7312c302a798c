/*
 * Bottom popup that collects a car number, made of a province label, a city label and the
 * remaining characters, plus a comment, and hands both to a SubmitListener. onCreate fills the
 * fields either by splitting a non-empty carNumber by character position or from province and city
 * indexes saved in ConfigPrefs. Tapping the province or city label opens a picker fragment. A pick
 * updates the label, the matching index field and the saved preference. Submit normalizes and
 * uppercases the typed number and joins it with both labels, or sends null when nothing was typed.
 */
package com.albefen.lcyg.czb.supply.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.CarNoTransformationMethod;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.KeyboardUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.supply.fragment.CarNumberFragment;
import com.albefen.lcyg.fbj.R;

import java.util.Arrays;

/**
 * 类描述：提交车号
 */
public class SupplySubmitPopup extends BottomPopupView {
  private BaseActivity activity;
  /**
   * Position of the current province in the car_province array; the province picker starts at this
   * position and updates it on each pick.
   */
  private int provinceIndex;
  /**
   * Position of the current city in the car_city array, used the same way by the city picker.
   */
  private int cityIndex;
  private String carNumber; // 预置车号
  private String comment; // 预置备注

  private SubmitListener listener;

  private TextView provinceTv;
  private TextView cityTv;
  private EditText carNumberEt;
  private Button submitBtn;
  private TextView commentEt;

  /**
   * 城市Dialog
   */
  private CarNumberFragment cityDialog;

  /**
   * 省Dialog
   */
  private CarNumberFragment provinceDialog;

  public SupplySubmitPopup(@NonNull Context context) {
    super(context);
    // The context must be a BaseActivity, or this cast throws ClassCastException.
    this.activity = (BaseActivity) context;
  }

  public void setSubmitState(boolean isEnabled) {
  }

  /**
   * 显示市Dialog
   */
  private void showCityDialog() {
    // The picker is created once and reused; later opens only refresh its arguments, so it starts
    // at the current index.
    if (cityDialog == null) {
      cityDialog = CarNumberFragment.newInstanceWithKey(R.array.car_city, "cityId", cityIndex);
      // Saving the position under "cityId" lets the next popup start from this city.
      cityDialog.setOnItemSelectListener((name, position) -> {
        cityTv.setText(name);
        cityIndex = position;
        // 保存索引
        ConfigPrefs.putValue("cityId", position);
      });
    } else {
      cityDialog.setKeyPositionArgs(R.array.car_city, "cityId", cityIndex);
    }
    SafeDialogUtils.showActivityDialogWithTag((BaseActivity) getContext(), cityDialog, "cityDialog");
  }

  /**
   * 显示省Dialog
   */
  private void showProvinceDialog() {
    // Same create-once pattern as the city picker, keyed by "provinceId".
    if (provinceDialog == null) {
      provinceDialog = CarNumberFragment.newInstanceWithKey(R.array.car_province, "provinceId", provinceIndex);
      provinceDialog.setOnItemSelectListener((name, position) -> {
        provinceTv.setText(name);
        provinceIndex = position;
        // 保存索引
        ConfigPrefs.putValue("provinceId", position);
      });
    } else {
      provinceDialog.setKeyPositionArgs(R.array.car_province, "provinceId", provinceIndex);
    }
    SafeDialogUtils.showActivityDialogWithTag((BaseActivity) getContext(), provinceDialog, "provinceDialog");
  }

  private void onClick(View view) {
    // One handler serves all three clickable views and dispatches by view id.
    switch (view.getId()) {
      case R.id.city_tv:
        showCityDialog();
        break;
      case R.id.province_tv:
        showProvinceDialog();
        break;
      case R.id.submit_btn:
        // 拼接车号，为空时传 null
        String carNumberText = carNumberEt.getText().toString().trim();
        carNumberText = StringUtils.normalize(carNumberText);
        // Example: typed text " ab123 " with province label P and city label C becomes "PC AB123".
        // Text that is empty after trimming and normalizing gives null, not the two labels on
        // their own.
        carNumberText = TextUtils.isEmpty(carNumberText) ? null : provinceTv.getText().toString() + cityTv.getText().toString() + " " + carNumberText.toUpperCase();

        String comment = commentEt.getText().toString().trim();
        comment = StringUtils.normalize(comment);

        // Without a listener, submit does nothing.
        if (listener != null) {
          listener.onSubmit(carNumberText, comment);
        }
        break;
    }
  }

  /**
   * 绑定基本控件
   */
  @Override
  protected void onCreate() {
    super.onCreate();
    provinceTv = findViewById(R.id.province_tv);
    cityTv = findViewById(R.id.city_tv);
    carNumberEt = findViewById(R.id.car_number_et);
    submitBtn = findViewById(R.id.submit_btn);
    commentEt = findViewById(R.id.comment_et);

    // Defaults are province index 27 and city index 0, used when nothing is saved or when a preset
    // character is not found.
    int provinceId = 27, cityId = 0;
    if (TextUtils.isEmpty(carNumber)) {
      // 从偏好获取索引
      provinceId = ConfigPrefs.getInt2("provinceId", -1);
      if (provinceId == -1) {
        provinceId = 27;
        ConfigPrefs.putValue("provinceId", provinceId);
      }
      // 省
      String[] provinceArray = getContext().getResources().getStringArray(R.array.car_province);
      // The saved index is used directly; a value outside the array would throw
      // ArrayIndexOutOfBoundsException.
      provinceTv.setText(provinceArray[provinceId]);
      // 市
      cityId = ConfigPrefs.getInt2("cityId", 0);
      String[] cityArray = getContext().getResources().getStringArray(R.array.car_city);
      cityTv.setText(cityArray[cityId]);
    } else {
      // 省、市 车号
      provinceTv.setText(carNumber.substring(0, 1));
      cityTv.setText(carNumber.substring(1, 2));
      carNumberEt.setText(carNumber.substring(2).trim());
      // 省
      int pid = Arrays.asList(getResources().getStringArray(R.array.car_province))
          .indexOf(carNumber.substring(0, 1));
      // A character missing from the array falls back to the defaults, because provinceId and
      // cityId still hold 27 and 0 in this branch.
      provinceIndex = pid != -1 ? pid : provinceId;
      // 市
      int cid = Arrays.asList(getResources().getStringArray(R.array.car_city))
          .indexOf(carNumber.substring(1, 2));
      cityIndex = cid != -1 ? cid : cityId;
    }
    carNumberEt.setTransformationMethod(new CarNoTransformationMethod());

    commentEt.setText(comment);

    // Listeners are attached only after the fields are filled, so no click sees half-initialised
    // labels.
    provinceTv.setOnClickListener(v -> onClick(v));
    cityTv.setOnClickListener(v -> onClick(v));
    submitBtn.setOnClickListener(v -> onClick(v));
  }

  /**
   * 窗口消失，隐藏键盘
   */
  @Override
  protected void onDismiss() {
    super.onDismiss();
    // 隐藏键盘
    KeyboardUtils.hideKeyboard(this);
  }

  /**
   * 车号提交监听
   */
  public interface SubmitListener {
    /**
     * 提交车号
     *
     * @param carNumber 车号
     * @param comment   备注
     */
    void onSubmit(String carNumber, String comment);
  }

  /**
   * 设置提交监听
   *
   * @param listener 监听
   */
  public void setOnSupplySubmitListener(SubmitListener listener) {
    this.listener = listener;
  }

  /**
   * 显示后将光标移至车号末尾
   */
  @Override
  protected void onShow() {
    super.onShow();
    // Puts the cursor after any prefilled number so typing continues it.
    carNumberEt.setSelection(carNumberEt.getText().length());
  }

  @Override
  protected int getImplLayoutId() {
    // The layout must contain the five ids looked up in onCreate.
    return R.layout.popup_supply_submit;
  }
}
