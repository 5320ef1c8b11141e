package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Fields of the sidebar's storage and memory card that its view reads: the storage entry, its
 * used and total labels, the memory's used and total labels, and the storage (used) and memory
 * (other) progress images.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final ImageView otherProgressImage;
    public final ImageView usedProgressImage;
    public final TextView usedText;
    public final TextView totalText;
    public final TextView memoryUsedText;
    public final TextView memoryTotalText;
    public final TextView storageEntry;

    /** The views come in the order of their ids: memory_iv, memory_message(_2), storage_iv, storage_message(_2), storage_tv. */
    public BaseBinding(Object component, View root, ImageView memoryIv, TextView memoryMessage, TextView memoryMessage2,
                       ImageView storageIv, TextView storageMessage, TextView storageMessage2, TextView storageTv) {
        super(component, root, 0);
        this.otherProgressImage = memoryIv;
        this.usedProgressImage = storageIv;
        this.usedText = storageMessage;
        this.totalText = storageMessage2;
        this.memoryUsedText = memoryMessage;
        this.memoryTotalText = memoryMessage2;
        this.storageEntry = storageTv;
    }
}
