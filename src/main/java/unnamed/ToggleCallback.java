package unnamed;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.io.Serializable;

/**
 * Type 0 removes the payload entry from the adapter. Any other type forwards the Boolean and then
 * stores it as the publisher's followed state.
 */
public final class ToggleCallback implements Consumer2 {
    public final int type;
    public final Object target;
    public final Serializable payload;

    public ToggleCallback(Object target, Serializable payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object val) {
        switch(this.type) {
        case 0: {
            ((VideoHistoryFragment)this.target).getOrCreateAdapter().remove(((KeyedEntry)this.payload));
            break;
        }
        default: {
            ((Consumer2)this.target).accept(((Boolean)val));
            ((PublisherInfo)this.payload).status.followed = ((Boolean)val);
        }
        }
    }
}
