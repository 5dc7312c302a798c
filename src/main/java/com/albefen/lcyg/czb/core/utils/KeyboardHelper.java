/*
 * Drives an in-app numeric keyboard panel that types into whichever EditText is currently bound,
 * in place of the system soft keyboard. Subclasses fill the shared fields in their constructors;
 * attachEditTextWithFocus then records the target field, suppresses the system keyboard for it and
 * shows the panel, which installs the full key listener. Keys edit the bound field's Editable at
 * its selection, and delete, cancel, done and next events are forwarded to the optional listeners.
 * detach clears the bound field and swaps in a listener that reacts only to the done key, until
 * the next showPanel restores full handling. Most other public methods are aliases for these few
 * operations.
 */
package com.albefen.lcyg.czb.core.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.ui.MyKeyBoardView;
import com.albefen.lcyg.fbj.R;

import java.lang.reflect.Method;

/**
 * 数字虚拟键盘工具类
 * 由Activity和View两种场景的子类完成初始化
 */
public abstract class KeyboardHelper {

    // 核心组件引用
    protected Context context;
    /**
     * Container whose visibility is the panel's shown or hidden state; isShowing reads it and
     * hidePanel and showPanel change it.
     */
    protected RelativeLayout keyboardLayout;
    protected MyKeyBoardView keyboardView;
    protected Keyboard keyboard;
    /**
     * Field that keys write into; null after detach or after attaching null, in which case onKey
     * ignores every key.
     */
    protected EditText editText;
    /**
     * When true, the done and cancel keys also hide the panel; both subclasses also use it to show
     * or hide the hide button.
     */
    protected boolean hideEnabled;

    // 事件监听器
    protected OkListener okListener;
    /**
     * Called by the cancel key and by the subclasses' hide button, after the panel is hidden.
     */
    protected CancelListener cancelListener;
    protected DeleteListener deleteListener;
    protected EditorNextListener nextListener;

    // 主键盘事件监听器（响应用户点击）
    private final KeyboardView.OnKeyboardActionListener keyActionListener = new KeyboardView.OnKeyboardActionListener() {
        // Reads the bound field's selection afresh on each key, so every edit happens at the
        // current caret or replaces the current selection.
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (editText == null) return;

            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();

            if (editable == null) return;

            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:
                    if (deleteListener != null) {
                        // The delete listener is called before the text changes, even when there
                        // is nothing to delete.
                        deleteListener.onDelete();
                    }
                    // With only a caret, the one character before it is removed, e.g. caret at 3
                    // in "1234" leaves "124"; at position 0 nothing is removed. A selection is
                    // removed whole.
                    if (start == end) {
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    } else {
                        editable.delete(start, end);
                    }
                    break;
                case Keyboard.KEYCODE_CANCEL:
                    // The panel is hidden before the listener runs, so a listener that shows it
                    // again is not undone.
                    if (hideEnabled) {
                        hidePanel();
                    }
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                    break;
                case Keyboard.KEYCODE_DONE:
                    if (hideEnabled) {
                        hidePanel();
                    }
                    if (okListener != null) {
                        okListener.onOkClick();
                    }
                    break;
                case 46: // 小数点
                    insertDecimalPoint(editable, start, end);
                    break;
                case 13: // 下一项
                    moveToNextField();
                    break;
                case 67: // 清空
                    editable.clear();
                    break;
                // Any other key code is cast to a char and typed, so codes in the keyboard layout
                // are taken as character codes.
                default:
                    insertChar(editable, start, end, (char) primaryCode);
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
            // Moves the caret to the selection end after each key, collapsing a selection such as
            // the one made by selectAll when attaching with focus.
            if (editText != null) editText.setSelection(editText.getSelectionEnd());
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }

    };

    // 解绑输入框后的键盘事件监听器，仅响应确认键
    private final KeyboardView.OnKeyboardActionListener passiveActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // With no field bound only the done key does anything: it calls okListener without
            // hiding the panel, whatever hideEnabled is.
            if (primaryCode == Keyboard.KEYCODE_DONE && okListener != null) {
                okListener.onOkClick();
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    // ========== 输入处理 ==========
    private void insertDecimalPoint(Editable editable, int start, int end) {
        String text = editable.toString();
        // At most one decimal point: if the text has one anywhere, the key is ignored, even when
        // the selection covers that point.
        if (text.contains(".")) {
            return;
        }
        // A selection is replaced by "0.", so "123" fully selected becomes "0.".
        if (start == end) {
            // 无选中文本
            if (start == 0) {
                // At position 0 a leading zero is added, so empty text becomes "0."; caret at 2 in
                // "12" gives "12.".
                editable.insert(start, "0.");
            } else {
                editable.insert(start, ".");
            }
        } else {
            // 有选中文本
            editable.replace(start, end, "0.");
        }
    }

    private void moveToNextField() {
        if (editText == null) return;
        // Fires the field's own next action only when its imeOptions equal IME_ACTION_NEXT
        // exactly; the focus move below runs either way.
        if (editText.getImeOptions() == EditorInfo.IME_ACTION_NEXT) {
            editText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        }

        // 使用EditText提供的focusSearch查找焦点
        View nextView = editText.focusSearch(View.FOCUS_DOWN);

        // A disabled EditText found below ends the move without calling nextListener; any
        // non-EditText result, including null when nothing lies below, goes to nextListener
        // instead.
        if (nextView instanceof EditText) {
            EditText next = (EditText) nextView;
            //跳过禁用的EditText
            if (next.isEnabled()) {
                // Binding with focus selects all of the next field's text, so the next typed key
                // replaces it.
                attachEditTextWithFocus(next, true);
            }
        } else if (nextListener != null) {
            nextListener.onNext();
        }
    }

    private void insertChar(Editable editable, int start, int end, char c) {
        if (start == end) {
            editable.insert(start, String.valueOf(c));
        } else {
            editable.replace(start, end, String.valueOf(c));
        }
    }

    /**
     * From API 11 setShowSoftInputOnFocus(false) is invoked by reflection so focusing the field
     * does not open the system keyboard; older versions set TYPE_NULL instead. A reflection
     * failure is only logged, and the already open system keyboard is dismissed in both cases.
     */
    private static void hideSystemKeyboard(Context context, EditText editText) {
        if (editText == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    // ========== 核心控制方法 ==========
    public void attachEditText(EditText editText) {
        // Binds without changing focus or selection.
        attachEditTextWithFocus(editText, false);
    }

    public void attachEditTextWithFocus(EditText editText, boolean requestFocus) {
        this.editText = editText;
        // Attaching null clears the binding and leaves the panel as it was.
        if (this.editText == null) return;
        if (requestFocus) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // 全选文本
            editText.selectAll();
        }
        // Every attach suppresses the system keyboard and shows the panel, and showPanel restores
        // the full key listener even after detach.
        hideSystemKeyboard(context.getApplicationContext(), this.editText);
        showPanel();
    }

    public void detach() {
        this.editText = null;
        // The panel stays visible; only the done key keeps working, through passiveActionListener.
        if (keyboardView != null) keyboardView.setOnKeyboardActionListener(passiveActionListener);
    }

    public void hidePanel() {
        if (keyboardLayout != null && keyboardLayout.getVisibility() == View.VISIBLE) {
            keyboardLayout.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return keyboardLayout != null && keyboardLayout.getVisibility() == View.VISIBLE;
    }

    public void showPanel() {
        // Does nothing when the subclass found no container or keyboard view.
        if (keyboardLayout == null || keyboardView == null) return;
        if (keyboard == null) {
            keyboard = new Keyboard(this.context, R.xml.keyboard_number);
        }
        // The keyboard is set on the view only when it has none, so a keyboard already set on the
        // view is kept.
        if (keyboardView.getKeyboard() == null) {
            keyboardView.setKeyboard(keyboard);
        }
        keyboardView.setOnKeyboardActionListener(keyActionListener);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardLayout.setVisibility(View.VISIBLE);
    }

    // ========== 调用方使用的别名 ==========
    public void init() { detach(); }
    /**
     * init, setup, the no-argument attach and initKeyboard all detach, leaving the panel in
     * done-only mode with no field bound.
     */
    public void setup() { detach(); }
    public void attach() { detach(); }
    public void initKeyboard() { detach(); }
    public void hide() { hidePanel(); }
    public void hideKeyboard() { hidePanel(); }
    public void show() { showPanel(); }
    public void attach(EditText editText) { attachEditText(editText); }
    public void showFor(EditText editText) { attachEditText(editText); }
    public void bindEditText(EditText editText) { attachEditText(editText); }
    public void onFieldFocused(EditText editText) { attachEditText(editText); }
    public void attach(EditText editText, boolean requestFocus) { attachEditTextWithFocus(editText, requestFocus); }
    public void attachTo(EditText editText, boolean requestFocus) { attachEditTextWithFocus(editText, requestFocus); }
    public void focusEditText(EditText editText, boolean requestFocus) { attachEditTextWithFocus(editText, requestFocus); }
    public void showFor(EditText editText, boolean requestFocus) { attachEditTextWithFocus(editText, requestFocus); }
    public void show(EditText editText, boolean requestFocus) { attachEditTextWithFocus(editText, requestFocus); }
    public void requestInputFocus(EditText editText, boolean requestFocus) { attachEditTextWithFocus(editText, requestFocus); }
    public void bindEditText(EditText editText, boolean requestFocus) { attachEditTextWithFocus(editText, requestFocus); }

    /**
     * Each listener is held in one field, so every setter replaces the previous listener and null
     * turns that callback off.
     */
    public void setOnCancelClick(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnDeleteClick(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnEditorNextListener(EditorNextListener nextListener) {
        this.nextListener = nextListener;
    }

    public void setOnOkClick(OkListener okListener) {
        this.okListener = okListener;
    }

    // ========== 函数式接口定义 ==========
    public interface DeleteListener {
        void onDelete();
    }

    public interface OkListener {
        /**
         * 确认点击回调
         */
        @NoFastClick
        void onOkClick();
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface EditorNextListener {
        void onNext();
    }

    /**
     * Binds without requesting focus, like attachEditText.
     */
    public void show(EditText editText) { attachEditText(editText); }
    public void showKeyboard(EditText editText, boolean requestFocus) { attachEditTextWithFocus(editText, requestFocus); }
}
