/*
 * Shows up to three payment QR codes of one PayQrCodeType, one per page. The user can page through
 * them, mark one as enabled, and replace or delete the code on the current page. The codes arrive
 * as a serializable list in the arguments and are kept in qrCodes. currentPage picks the entry
 * whose px equals it. A picked album or camera image is compressed with Luban and uploaded through
 * uploadPresenter; showMessage then sends a FileLink for the current page to qrCodePresenter. The
 * presenters answer through the showRecord callbacks, which edit qrCodes and redraw with
 * refreshView.
 */
package com.albefen.lcyg.czb.setting.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.by.lcyg.lib_img_sel.ImageSelector;
import com.by.lcyg.lib_img_sel.config.CameraConfig;
import com.by.lcyg.lib_img_sel.config.AlbumConfig;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.albefen.lcyg.czb.common.bean.DictItem;
import com.albefen.lcyg.czb.common.bean.FileLink;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.PayQrCodeType;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.FileUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.databinding.DialogSettingShowMultiQrCodeBinding;
import com.albefen.lcyg.fbj.R;

import app.tenant.TenantFilePresenter;
import app.tenant.TenantInfoPresenter2;

import cache.CacheDirUtils;

import tenantview.StockRecordView;
import tenantview.TenantDetailView;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.aspectj.lang.JoinPoint;

public class SettingShowMultiQrCodeDialogFragment extends BaseDialogFragment<DialogSettingShowMultiQrCodeBinding> implements TenantDetailView, StockRecordView {
    /**
     * Read from the arguments in onCreate; it picks the title in initView and becomes the fileType
     * of the FileLink built in showMessage.
     */
    private PayQrCodeType codeType;
    /**
     * Optional; set through setOnDismissListener and called from onDismiss.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private TenantInfoPresenter2 uploadPresenter;
    private TenantFilePresenter qrCodePresenter;
    /**
     * Local copy of the argument list; a page is found by each entry's px, not by its index in
     * this list.
     */
    private final List<FileLink> qrCodes = new ArrayList<>();
    /**
     * One-based page number; the arrows keep it between 1 and 3, while initPreview takes it from a
     * code's px.
     */
    private int currentPage = 1;

    /**
     * Sets the flag locally, then asks the presenter to save; it returns early if the page is
     * empty or its code is already enabled. showRecordUpdated, when it runs, clears the flag on
     * every other code.
     */
    private void enableCurrent() {
        FileLink qrCode = findCurrentPage();
        if (qrCode == null) return;
        if (NullSafe.booleanOrDefault(qrCode.getEnableFlag(), false)) return;
        qrCode.setEnableFlag(true);
        qrCodePresenter.saveTenantFile(qrCode);
    }

    /**
     * Only sends the delete request; the entry leaves qrCodes in showRecordRemoved.
     */
    private void deleteCurrent() {
        FileLink fileLink = findCurrentPage();
        if (fileLink == null) return;
        qrCodePresenter.deleteTenantFile(fileLink);
    }

    /**
     * Returns the first code in list order whose enableFlag is true, counting a null flag as
     * false, or null if there is none.
     */
    private FileLink findEnabled() {
        for (int i = 0; i < qrCodes.size(); i++) {
            FileLink qrCode = qrCodes.get(i);
            if (NullSafe.booleanOrDefault(qrCode.getEnableFlag(), false)) {
                return qrCode;
            }
        }
        return null;
    }

    /**
     * Entries with an empty id are skipped, so they never count as filling a page; with
     * currentPage 2, an entry with an id and px 2 is returned.
     */
    private FileLink findCurrentPage() {
        for (int i = 0; i < qrCodes.size(); i++) {
            FileLink qrCode = qrCodes.get(i);
            if (!TextUtils.isEmpty(qrCode.getId()) && NullSafe.intOrZero(qrCode.getPx()) == currentPage) return qrCode;
        }
        return null;
    }

    /**
     * Starts from the placeholder, an unchecked disabled checkbox and page 1. It then shows the
     * enabled code if there is one, else the first list entry. The checkbox is enabled only when a
     * code is shown.
     */
    private void initPreview() {
        binding.qrIv.setImageResource(R.drawable.ic_default_qr_pic);
        binding.cbx.setChecked(false);
        binding.cbx.setEnabled(false);
        binding.pageTv.setText("1/3");
        FileLink current = findEnabled();
        if (current != null) {
            // A null px becomes 0, so the text reads "0/3" and updatePageIndicator matches no
            // case.
            currentPage = NullSafe.intOrZero(current.getPx());
            GlideUtils.loadUrl(activity, current.getFileLinkUrl(), binding.qrIv);
            binding.cbx.setChecked(true);
            binding.cbx.setEnabled(true);
            binding.pageTv.setText(currentPage + "/3");
        } else if (!qrCodes.isEmpty()) {
            FileLink first = qrCodes.get(0);
            currentPage = NullSafe.intOrZero(first.getPx());
            GlideUtils.loadUrl(activity, first.getFileLinkUrl(), binding.qrIv);
            binding.cbx.setEnabled(true);
            binding.pageTv.setText(currentPage + "/3");
        }
        // Runs in every branch; with an empty list currentPage keeps its initial 1, so the left
        // arrow is hidden.
        updatePageIndicator();
    }

    /**
     * The cast only works if the list is itself Serializable, for example an ArrayList; onCreate
     * reads both values back under the same keys.
     */
    public static SettingShowMultiQrCodeDialogFragment newInstance(PayQrCodeType type, List<FileLink> qrCodes) {
        SettingShowMultiQrCodeDialogFragment fragment = new SettingShowMultiQrCodeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("CURRENT_TYPE", type);
        args.putSerializable("DATA", (Serializable) qrCodes);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Hides the left arrow on page 1 and the right arrow on page 3; any other value leaves both
     * arrows as they were.
     */
    private void updatePageIndicator() {
        switch (currentPage) {
            case 1:
                binding.leftIv.setVisibility(View.INVISIBLE);
                binding.rightIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.leftIv.setVisibility(View.VISIBLE);
                binding.rightIv.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.leftIv.setVisibility(View.VISIBLE);
                binding.rightIv.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Redraws from scratch: the placeholder and an unchecked, disabled checkbox come first, so an
     * empty page shows nothing left over from the previous page.
     */
    private void refreshView() {
        binding.pageTv.setText(currentPage + "/3");
        updatePageIndicator();
        binding.qrIv.setImageResource(R.drawable.ic_default_qr_pic);
        binding.cbx.setChecked(false);
        binding.cbx.setEnabled(false);
        FileLink qrCode = findCurrentPage();
        if (qrCode == null) return;
        GlideUtils.loadUrl(activity, qrCode.getFileLinkUrl(), binding.qrIv);
        binding.cbx.setEnabled(true);
        if (NullSafe.booleanOrDefault(qrCode.getEnableFlag(), false)) {
            binding.cbx.setChecked(true);
        }
    }

    /**
     * The bottom sheet shows delete only when the page holds a code. Each button gets its own
     * listener, which does its action and then closes the sheet.
     */
    private void showMoreDialog(FileLink qrCode) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_multi_qr_code, null);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(root);
        Button deleteBtn = root.findViewById(R.id.delete_btn);
        deleteBtn.setVisibility(qrCode != null ? View.VISIBLE : View.GONE);
        deleteBtn.setOnClickListener(new OnViewClickListener(activity, dialog));
        root.findViewById(R.id.dialog_image_album_btn).setOnClickListener(new OnViewClickListener(activity, dialog));
        root.findViewById(R.id.dialog_image_camera_btn).setOnClickListener(new OnViewClickListener(activity, dialog));
        root.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new OnViewClickListener(activity, dialog));
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_show_multi_qr_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both presenters get this fragment as their view, so their results come back through the
        // callbacks below; they must exist before any click reaches enableCurrent, deleteCurrent
        // or showMessage.
        uploadPresenter = new TenantInfoPresenter2(this, activity);
        qrCodePresenter = new TenantFilePresenter(this, activity);
        initPreview();
    }

    @Override
    public void initView() {
        // Enum values not listed here leave the title as the layout sets it.
        switch (codeType) {
            case ALIPAY_CODE:
                binding.titleTv.setText("支付宝收款码");
                break;
            case WECHAT_CODE:
                binding.titleTv.setText("微支付收款码");
                break;
            case YLK_CODE:
                binding.titleTv.setText("银联卡收款码");
                break;
        }
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    public void showRecords(List<DictItem> items) {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void showTenantInfo(TenantInfo tenantInfo) {

    }

    @Override
    public void onTenantSaved(TenantInfo data, boolean added) {

    }

    @Override
    public void showRecordRemoved(FileLink result) {
        // List.remove matches with equals, so the result must equal the stored entry for it to
        // leave the list.
        qrCodes.remove(result);
        refreshView();
    }

    @Override
    public void showRecordUpdated(FileLink result) {
        for (FileLink qrCode : qrCodes) {
            // Makes the result the only enabled code by comparing ids, clearing the flag on every
            // other entry.
            qrCode.setEnableFlag(Objects.equals(qrCode.getId(), result.getId()));
        }
        refreshView();
    }

    @Override
    public void showRecordAdded(FileLink result) {
        // The upload replaces the code its page held, so that one leaves the list.
        qrCodes.remove(findCurrentPage());
        qrCodes.add(result);
        refreshView();
    }

    @Override
    protected int getDialogWidth() {
        return (int) (DisplayUtils.getScreenWidth(activity) * .9);
    }

    @Override
    protected int getDialogHeight() {
        return (int) (DisplayUtils.getScreenHeight(activity) * .5);
    }

    public SettingShowMultiQrCodeDialogFragment setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //相册
            case 105:
                if (data != null) {
                    // Only the first path is read, because the album is opened with
                    // multiSelect(false).
                    ArrayList<String> pathList = data.getStringArrayListExtra("result");
                    File file = new File(pathList.get(0));
                    Luban.with(activity).load(file).setTargetDir(CacheDirUtils.ensureDir(FileUtils.getCacheDir(activity))).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoadingDialog();
                            // The preview shows the compressed local file before the upload has
                            // finished.
                            GlideUtils.loadFile(activity, file, binding.qrIv);
                            uploadPresenter.uploadImage(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            activity.showToast("图片压缩失败，请重试");
                            dismissLoadingDialog();
                        }
                    }).launch();
                }
                break;
            //拍照
            case 104:
                if (data != null) {
                    String imagePath = data.getStringExtra("result");
                    // An empty camera path ends the handler without compressing or uploading.
                    if (TextUtils.isEmpty(imagePath)) return;
                    File file = new File(imagePath);
                    Luban.with(activity).load(file).setTargetDir(CacheDirUtils.ensureDir(FileUtils.getCacheDir(activity))).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(File file) {
                            dismissLoadingDialog();
                            GlideUtils.loadFile(activity, file, binding.qrIv);
                            uploadPresenter.uploadImage(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("图片压缩失败，请重试");
                            dismissLoadingDialog();
                        }
                    }).launch();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores codeType and the list saved by newInstance; a missing DATA list leaves qrCodes
        // empty.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            codeType = (PayQrCodeType) getArguments().getSerializable("CURRENT_TYPE");
            List<FileLink> list = (List<FileLink>) getArguments().getSerializable("DATA");
            if (list != null) {
                qrCodes.clear();
                qrCodes.addAll(list);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The external listener is called after the base class has handled the dismiss.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results to ImageSelector so an album or camera request can carry on
        // after the permission prompt.
        ImageSelector.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @NoFastClick
    @OnClick({R.id.right_iv, R.id.left_iv, R.id.qr_iv, R.id.cbx, R.id.close_btn})
    public void onViewClicked(View view) {
        // The arrows stop at the ends: on page 3 the right arrow returns without change, and from
        // page 2 it moves to 3 and redraws. Close uses dismissAllowingStateLoss, so it also works
        // after the state has been saved.
        switch (view.getId()) {
            case R.id.cbx:
                enableCurrent();
                break;
            case R.id.close_btn:
                dismissAllowingStateLoss();
                break;
            case R.id.right_iv:
                if (currentPage == 3) return;
                currentPage += 1;
                refreshView();
                break;
            case R.id.left_iv:
                if (currentPage == 1) return;
                currentPage -= 1;
                refreshView();
                break;
            case R.id.qr_iv:
                // Passes null for an empty page, which hides the delete button in the sheet.
                showMoreDialog(findCurrentPage());
                break;
        }
    }

    /**
     * Static helper that calls onViewClicked on the given fragment with the given view.
     */
    static final void onViewClicked_aroundBody0(SettingShowMultiQrCodeDialogFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onViewClicked(view);
    }

    @Override
    public void showMessage(String url) {
        FileLink fileLink = new FileLink();
        fileLink.setFileType(codeType.name());
        fileLink.setFileLinkUrl(url);
        fileLink.setPx(currentPage);
        qrCodePresenter.updateTenantFile(fileLink);
    }

    /**
     * One instance per sheet button; it starts the album, the camera or the delete, and then
     * closes the sheet it was given.
     */
    class OnViewClickListener implements View.OnClickListener {
        private final Context context;
        private final Dialog dialog;

        OnViewClickListener(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @NoFastClick
        @Override
        public void onClick(View v) {
            // The album uses request 105 and the camera 104; onActivityResult tells them apart by
            // these numbers.
            switch (v.getId()) {
                //点击了照片按钮
                case R.id.dialog_image_album_btn:
                    AlbumConfig config = new AlbumConfig.Builder()
                            .multiSelect(false)
                            .statusBarColor(getResources().getColor(R.color.colorPrimary))
                            .backResId(R.drawable.ic_back)
                            .title("选择图片")
                            .titleColor(Color.WHITE)
                            .titleBgColor(getResources().getColor(R.color.colorPrimary))
                            .allImagesText("所有图片")
                            .needCamera(false)
                            .build();
                    ImageSelector.getInstance().openAlbum(SettingShowMultiQrCodeDialogFragment.this, config, 105);
                    break;
                case R.id.dialog_image_camera_btn://点击了拍照按钮
                    CameraConfig cameraConfig = new CameraConfig.Builder().build();
                    ImageSelector.getInstance().openCamera(SettingShowMultiQrCodeDialogFragment.this, cameraConfig, 104);
                    break;
                case R.id.delete_btn:
                    deleteCurrent();
                    break;
            }
            // 关闭弹出的弹窗
            dialog.dismiss();
        }

        /**
         * Static helper that calls onClick on the given listener with the given view.
         */
        static final void onClick_aroundBody0(OnViewClickListener listener, View v, JoinPoint joinPoint) {
            listener.onClick(v);
        }
    }
}
