/*
 * Collects the text for a new plan entry along with an importance level, a group and a reminder
 * time, which are picked through a row of icon tabs, and hands the result to a SaveListener. Every
 * choice lives in an InputDialogViewModel kept in StateHolder, so createViewModel returns the same
 * instance until a save clears it, and refreshTabs relabels the tabs from that instance whenever
 * the views are built. Launchers are registered in onCreate and the views are wired in initViews.
 * Each tab tap dispatches on the tab's tag to a popup list, or, for the reminder, to a calendar
 * permission check followed by a date-time picker.
 */
package app.adding;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import soldatra.utils.AppSettingsUtil;
import soldatra.utils.DateUtil;
import soldatra.utils.KeyboardUtil;
import soldatra.utils.StringUtil;

import app.databinding.item.PlanEditBinding;

import com.google.android.material.tabs.TabLayout;
import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.PlanApplication;
import com.eltetia.android.plan.planlist.db.PlanRepository;
import com.luojilab.component.basicres.theme.ThemeUtil;
import com.luojilab.component.basicres.ui.DateTimePicker;
import com.luojilab.component.basicres.ui.ToastUtils;
import com.luojilab.component.basicres.widget.base.BaseBindingDialogFragment;
import com.luojilab.component.basicres.widget.base.model.SelectorItem;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.ocr.OcrService;

import java.util.ArrayList;

import kotlin.Unit;

public class InputDialogFragment extends BaseBindingDialogFragment<PlanEditBinding, InputDialogViewModel> {

    private TabLayout tabLayout;
    private View inputContainer;
    private EditText inputEdit;
    private TextView saveButton;
    private ImageView ocrButton;
    private ImageView clearButton;
    /**
     * Registered in onCreate; its callback asks OcrService for the recognised text and inserts
     * that text into the input.
     */
    private ActivityResultLauncher<Intent> ocrLauncher;
    /**
     * Created only when the reminder tab is tapped without calendar permission; it is registered
     * on the activity's registry instead of the fragment's.
     */
    private ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Filled with ids 1 to 4 in initLaunchers; both refreshTabs and the importance popup match the
     * view model's importanceId against these ids.
     */
    private ArrayList<SelectorItem> importanceItems = new ArrayList<>();

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    /**
     * When this is null, saving still copies the text into the view model but does not clear
     * StateHolder.
     */
    private SaveListener saveListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_fragment_layout;
    }

    @Override
    public void initViews(View rootView) {
        if (rootView != null) {
            inputContainer = rootView.findViewById(R.id.fl_input);
            saveButton = rootView.findViewById(R.id.tvSaveShoplist);
            inputEdit = rootView.findViewById(R.id.editInput);
            ocrButton = rootView.findViewById(R.id.iv_ocr);
            clearButton = rootView.findViewById(R.id.iv_clear);

            inputContainer.setOnClickListener(v -> {
                //点击区域外，软键盘收起，窗口销毁
                KeyboardUtil.hideKeyboard(getActivity());
                getParentFragmentManager().popBackStack();
            });
            ocrButton.setOnClickListener(v -> {
                // The intent comes from the OcrService found through Router; the result is handled
                // by the callback set up in initLaunchers.
                ocrLauncher.launch(Router.getInstance().getService(OcrService.class).ocrIntent(requireContext()));
            });
            clearButton.setOnClickListener(v -> {
                inputEdit.setText("");
            });

            // These calls come after the findViewById calls because both helpers, and the text
            // watcher they attach, use saveButton and inputEdit.
            setupViews(rootView);
            setupInput();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult has to be called before the fragment is created, so the
        // launcher is set up here rather than in initViews.
        initLaunchers();
    }

    @Override
    public void onDestroy() {
        // The permission request is registered on the activity's registry, which would otherwise
        // keep this fragment after it closes.
        if (permissionLauncher != null) {
            permissionLauncher.unregister();
        }
        super.onDestroy();
    }

    private void setupViews(View root) {
        tabLayout = root.findViewById(R.id.tabLayout);
        // Every TabType returns false from isSelectable, so all three tabs are added in enum
        // order: IMPORTANCE, GROUP, NOTICE. Each tab's index therefore equals its ordinal, which
        // every getTabAt(TabType.X.ordinal()) call depends on.
        for (TabType tabType : TabType.values()) {
            if (!tabType.isSelectable()) {
                TabLayout.Tab tab = tabLayout.newTab()
                        .setTag(tabType.getKey())
                        .setIcon(tabType.getIconRes());
                tabLayout.addTab(tab);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                InputDialogFragment.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                InputDialogFragment.this.onTabSelected(tab);
            }
        });

        saveButton.setOnClickListener(v -> {
            if (checkInput()) {
                getViewModel().name.set(inputEdit.getText().toString());
                if (saveListener != null) {
                    // The held view model is cleared before the listener runs, so the next
                    // createViewModel builds a fresh one. The listener still receives the old
                    // instance with its name filled in.
                    StateHolder.INSTANCE.setState(null);
                    saveListener.onSave(getViewModel());
                }
            }
        });
        refreshTabs();
    }

    /**
     * Returns false when the views are not bound yet, or when the field is empty, in which case it
     * also shows a toast. A string of spaces passes, because isEmpty only checks for zero length.
     */
    private boolean checkInput() {
        if (inputEdit == null) {
            return false;
        }
        if (TextUtils.isEmpty(inputEdit.getText().toString())) {
            ToastUtils.getInstance().show(getString(R.string.input_content));
            return false;
        }
        return true;
    }

    private void initLaunchers() {
        importanceItems.add(new SelectorItem(1, getString(R.string.importance_one)));
        importanceItems.add(new SelectorItem(2, getString(R.string.importance_two)));
        importanceItems.add(new SelectorItem(3, getString(R.string.importance_three)));
        importanceItems.add(new SelectorItem(4, getString(R.string.importance_four)));

        ocrLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled or failed OCR screen leaves the input unchanged.
            if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                //开始ocr
                getViewModel().ocrLoading.set(true);
                Router.getInstance().getService(OcrService.class).getOcrResult(requireContext(), text -> {
                    //识别结束
                    getViewModel().ocrLoading.set(false);
                    //赋值
                    if (inputEdit.getText() != null) {
                        // The text goes in at the cursor. For example, with "buy milk" and the
                        // cursor at 4, the text is inserted after "buy ".
                        inputEdit.getText().insert(inputEdit.getSelectionStart(), text);
                    }
                    focusInput();
                });
            }
        });
    }

    private void setupInput() {
        configureInputField();
        focusInput();
    }

    private void configureInputField() {
        // A max count of 0 turns off the width limit in afterTextChanged, so this watcher only
        // drives the save button colour and hasInput.
        inputEdit.addTextChangedListener(new InputTextWatcher(inputEdit, 0));
        inputEdit.setLongClickable(false);
        // After 50 ms the cursor moves to the end of whatever text the field holds by then.
        inputEdit.postDelayed(() -> {
            if (inputEdit.getText() != null) {
                inputEdit.setSelection(inputEdit.getText().length());
            }
        }, 50);
    }

    /**
     * Rebuilds the tab labels from the held view model so that earlier choices reappear. For
     * example, importanceId 3 matches the third item, and the IMPORTANCE tab then shows the
     * importance_three text in place of its icon.
     */
    private void refreshTabs() {
        if (!TextUtils.isEmpty(viewModel.groupName.get())) {
            TabLayout.Tab tab = tabLayout.getTabAt(TabType.GROUP.ordinal());
            tab.setIcon(null);
            tab.setText(viewModel.groupName.get());
        }

        Integer importanceId = viewModel.importanceId.get();
        if (importanceId != null) {
            for (SelectorItem item : importanceItems) {
                if (item.getId() == importanceId) {
                    TabLayout.Tab tab = tabLayout.getTabAt(TabType.IMPORTANCE.ordinal());
                    tab.setIcon(null);
                    tab.setText(item.getText());
                    break;
                }
            }
        }
        String noticeTime = viewModel.noticeTime.get();
        if (!TextUtils.isEmpty(noticeTime)) {
            TabLayout.Tab tab = tabLayout.getTabAt(TabType.NOTICE.ordinal());
            tab.setIcon(null);
            // noticeTime is stored as a millisecond string, which is parsed back into a long
            // before it is formatted.
            tab.setText(DateUtil.formatMillisDefault(Long.parseLong(noticeTime)));
        }
    }

    /**
     * Both outcomes show the keyboard on the input again so that typing can continue after the
     * picker closes.
     */
    private void pickNoticeTime() {
        DateTimePicker.show(requireContext(), new DateTimePicker.OnTimePickListener() {
            @Override
            public void onCancel() {
                KeyboardUtil.showKeyboard(requireActivity(), inputEdit);
            }

            @Override
            public void onTimePicked(long millis) {
                TabLayout.Tab tab = tabLayout.getTabAt(TabType.NOTICE.ordinal());
                tab.setIcon(null);
                tab.setText(DateUtil.formatMillisDefault(millis));
                getViewModel().noticeTime.set(String.valueOf(millis));
                KeyboardUtil.showKeyboard(requireActivity(), inputEdit);
            }
        });
    }


    private void onTabSelected(TabLayout.Tab tab) {
        // The tag is the TabType key set in setupViews.
        String key = (String) tab.getTag();
        if (TabType.GROUP.getKey().equals(key)) {
            showGroupSelector(tab.view);
        } else if (TabType.IMPORTANCE.getKey().equals(key)) {
            showImportanceSelector(tab.view);
        } else if (TabType.NOTICE.getKey().equals(key)) {
            // Only WRITE_CALENDAR is checked here, and the picker opens at once when it is
            // granted.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                pickNoticeTime();
            } else {
                // Each tap without the permission registers a new launcher under the same key and
                // stores it in the field that onDestroy unregisters.
                permissionLauncher = requireActivity().getActivityResultRegistry().register(
                        "input_notice",
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        result -> {
                            // An empty map means no permission answer came back, so the user is
                            // sent to the app's settings page.
                            if (result.isEmpty()) {
                                AppSettingsUtil.INSTANCE.openAppSettings(requireActivity(), "com.eltetia.android.plan");
                            } else {
                                // Both calendar permissions must be granted to reach the picker; a
                                // denial of either one opens the app settings.
                                if (result.get(Manifest.permission.WRITE_CALENDAR) && result.get(Manifest.permission.READ_CALENDAR)) {
                                    pickNoticeTime();
                                } else {
                                    AppSettingsUtil.INSTANCE.openAppSettings(requireActivity(), "com.eltetia.android.plan");
                                }
                            }
                        }
                );
                // An explanation is shown first, and the system request starts only from its
                // positive button.
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(R.string.permission_description);
                builder.setMessage(R.string.calendar_permission_description);
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    permissionLauncher.launch(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR});
                    dialog.dismiss();
                });
                builder.show();
            }
        }
    }


    private void focusInput() {
        // Posting with no delay runs the focus and keyboard request after the work already queued
        // on the view.
        inputEdit.postDelayed(() -> {
            inputEdit.setFocusable(true);
            inputEdit.setFocusableInTouchMode(true);
            inputEdit.requestFocus();
            showKeyboard(inputEdit);
        }, 0);
    }


    /**
     * Does nothing when the fragment is detached; SHOW_IMPLICIT requests the keyboard without
     * forcing it.
     */
    private void showKeyboard(EditText mEditText) {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEditText != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public InputDialogViewModel createViewModel() {
        // Reuses the held view model when there is one, so input that was not saved survives the
        // dialog being rebuilt. Without an activity, the application instance comes from
        // PlanApplication.
        if (StateHolder.INSTANCE.getState() == null) {
            StateHolder.INSTANCE.setState(new InputDialogViewModel(getActivity() == null ? PlanApplication.Companion.getInstance() : getActivity().getApplication()));
        }
        return StateHolder.INSTANCE.getState();
    }

    @Override
    public void bindVariables(PlanEditBinding databinding, InputDialogViewModel viewModel) {
        // Hands the view model to the binding so that the layout's expressions can read its
        // observable fields.
        databinding.setVariable(14, viewModel);
    }

    /**
     * Declaration order sets the tab order, and the ordinal doubles as the tab index.
     */
    enum TabType {
        IMPORTANCE {
            @Override
            String getKey() {
                return "IMPORTANCE";
            }

            @Override
            int getIconRes() {
                return R.drawable.rejected_order_gray;
            }

            @Override
            boolean isSelectable() {
                return false;
            }
        },
        GROUP {
            @Override
            String getKey() {
                return "GROUP";
            }

            @Override
            int getIconRes() {
                return R.drawable.template;
            }

            @Override
            boolean isSelectable() {
                return false;
            }
        },
        NOTICE {
            @Override
            String getKey() {
                return "NOTICE";
            }

            @Override
            int getIconRes() {
                return R.drawable.remind;
            }

            @Override
            boolean isSelectable() {
                return false;
            }
        };

        abstract String getKey();

        abstract int getIconRes();

        abstract boolean isSelectable();
    }


    /**
     * Updates the save button and hasInput as the text changes, and can cut the text back when a
     * positive display-width limit is set.
     */
    private class InputTextWatcher implements TextWatcher {
        private EditText mEditText;
        private int mMaxCount;

        /**
         * 构造器
         *
         * @param editText      输入框
         * @param maxCount      最大字符数
         */
        InputTextWatcher(EditText editText, int maxCount) {
            this.mEditText = editText;
            this.mMaxCount = maxCount;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The save button is themed when there is text and grey when the field is empty, and
            // hasInput mirrors the same test.
            boolean hasText = s != null && s.length() > 0;
            if (hasText) {
                saveButton.setTextColor(ThemeUtil.getThemeColor());
            } else {
                saveButton.setTextColor(Color.parseColor("#999999"));
            }
            getViewModel().hasInput.set(hasText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // When over the limit, the text from one character before the cursor to the selection
            // end is deleted. For example, with the cursor at 11, the range 10 to 11 is deleted,
            // which is the character just typed. An exception, such as one from a start of -1 when
            // the cursor is at 0, is caught and printed.
            if (mMaxCount > 0 && mEditText != null && StringUtil.getDisplayWidth(s.toString()) > mMaxCount) {
                try {
                    s.delete(mEditText.getSelectionStart() - 1, mEditText.getSelectionEnd());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void showGroupSelector(View view) {
        // The groups load asynchronously, and the result is moved onto the main-thread executor
        // before any view is touched.
        PlanRepository.INSTANCE.loadGroups(data -> {
            PlanApplication.Companion.getInstance().getAppExecutors().mainThread().execute(() -> {
                // Nothing is shown if the fragment has detached in the meantime or there are no
                // groups.
                if (getContext() != null && !data.isEmpty()) {
                    RecyclerView selectorList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.view_group_selector, null, false);
                    PopupWindow popupWindow = new PopupWindow(selectorList, WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        popupWindow.setElevation(10);
                    }
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    // A popup that cannot take focus leaves focus on the input field, so the
                    // keyboard stays up while choosing.
                    popupWindow.setFocusable(false);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    // A pick closes the popup, stores the group id and name in the view model, and
                    // replaces the GROUP tab icon with the name.
                    GroupSelectorAdapter adapter = new GroupSelectorAdapter(false, data, null, group -> {
                        popupWindow.dismiss();
                        getViewModel().groupId.set(group.getId());
                        getViewModel().groupName.set(group.getName());

                        TabLayout.Tab tab = tabLayout.getTabAt(TabType.GROUP.ordinal());
                        tab.setIcon(null);
                        tab.setText(group.getName());
                        // The adapter takes a Kotlin function, so the lambda returns
                        // Unit.INSTANCE.
                        return Unit.INSTANCE;
                    });
                    selectorList.setAdapter(adapter);
                    // Anchor the popup above the input bar
                    int xOffset = view.getLeft();
                    // x lines the popup up with the tapped tab. y is minus the bar height: a 120
                    // px bar gives -120, which moves the popup's reference point from the bar's
                    // bottom edge to its top.
                    int yOffset = -Math.abs(getRootView().findViewById(R.id.ll_input).getHeight());
                    PopupWindowCompat.showAsDropDown(popupWindow, getRootView().findViewById(R.id.ll_input), xOffset, yOffset, Gravity.START);
                }
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Works like showGroupSelector but uses the fixed importanceItems list, so it needs no loading
     * and no thread hop. A pick stores the item id in importanceId.
     */
    private void showImportanceSelector(View view) {
        if (getContext() == null) {
            return;
        }
        RecyclerView selectorList = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.view_importance_selector, null, false);
        PopupWindow popupWindow = new PopupWindow(selectorList, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10);
        }
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ImportanceSelectorAdapter adapter = new ImportanceSelectorAdapter(null, importanceItems, item -> {
            popupWindow.dismiss();
            TabLayout.Tab tab = tabLayout.getTabAt(TabType.IMPORTANCE.ordinal());
            tab.setIcon(null);
            tab.setText(item.getText());
            getViewModel().importanceId.set(item.getId());
            return Unit.INSTANCE;
        });
        selectorList.setAdapter(adapter);
        // Anchor the popup above the input bar
        int xOffset = view.getLeft();
        int yOffset = -Math.abs(getRootView().findViewById(R.id.ll_input).getHeight());
        PopupWindowCompat.showAsDropDown(popupWindow, getRootView().findViewById(R.id.ll_input), xOffset, yOffset, Gravity.START);
    }

    /**
     * onSave receives the view model with name already set from the input field.
     */
    public interface SaveListener {
        void onSave(InputDialogViewModel viewModel);
    }


}
