/*
 * Holds the dialog's state as observable fields that the layout and InputDialogFragment read and
 * write: the text, the reminder time as a millisecond string, the importance id, the group id and
 * name, and flags for OCR loading and present input.
 */
package app.adding;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.luojilab.component.basicres.widget.base.viewmodel.BaseViewModel;

public class InputDialogViewModel extends BaseViewModel<Object> {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> noticeTime = new ObservableField<>();
    /**
     * Defaults to 1, the id of the first importance item, so refreshTabs labels the importance tab
     * even before a pick.
     */
    public ObservableField<Integer> importanceId = new ObservableField<>(1);
    public ObservableField<Boolean> ocrLoading = new ObservableField<>(false);
    public ObservableField<Boolean> hasInput = new ObservableField<>(false);
    /**
     * Stays -1 until a group is picked from the popup.
     */
    public ObservableField<Long> groupId = new ObservableField<>(-1L);
    public ObservableField<String> groupName = new ObservableField<>();

    InputDialogViewModel(Application application) {
        super(application);
    }

    @Override
    public String toString() {
        return "InputDialogViewModel{" +
                ", name=" + name.get() +
                ", noticeTime=" + noticeTime.get() +
                ", importanceId=" + importanceId.get() +
                ", groupId=" + groupId.get() +
                '}';
    }
}
