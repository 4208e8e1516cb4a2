package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ToolbarConfig;
import com.opera.android.ToolbarMenu;
import com.opera.android.ToolbarWrapper;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment listing pins to add, with a toolbar add button. Its controller exists only when that
 * button view is found.
 */
public class PinListFragment extends BaseFragment3 {

    public final class PinAddMenuProvider implements ToolbarMenu.ItemProvider, View.OnClickListener {

        @Override
        public void onClick(View view) {
        }

        @Override
        @NonNull
        public final List createMenuItems(@NonNull Context context, @NonNull ToolbarMenu.Host builder) {
            ToolbarMenu.Item[] menuItems = new ToolbarMenu.Item[1];
            int pin_list_add_button = LayoutIds.pin_list_add_button;
            int plus_menu_add = StringIds.plus_menu_add;
            int pin_add_more_add = ViewIds.pin_add_more_add;
            // The id pin_add_more_add is the one onViewCreated looks up to find the button view.
            ToolbarMenu.ButtonItem menuItem = new ToolbarMenu.ButtonItem(pin_list_add_button, plus_menu_add, this, pin_add_more_add);
            menuItems[0] = menuItem;
            return Arrays.asList(menuItems);
        }

    }


    @Nullable
    public PinListController pinListAdder;

    public PinListFragment() {
        super();

        // The menu is set in the constructor so it is in place before views exist. If
        // toolbarConfig is null, no menu is set. The wrapper is created on demand and shares the
        // same menu.
        ToolbarMenu menu = ToolbarMenu.create(new PinAddMenuProvider());
        ToolbarConfig plusMenu = toolbarConfig;
        if (plusMenu != null) {
            plusMenu.menu = menu;
            if (plusMenu.wrapper == null) {
                plusMenu.wrapper = new ToolbarWrapper(0, null);
            }
            plusMenu.wrapper.menu = menu;
        }

    }


    @NonNull
    @Override
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createContentView(inflater, container, savedInstanceState);
        int layId = LayoutIds.pin_list_add_pins;
        // Inflated into contentContainer and attached there. The view returned is still the base
        // fragment's view.
        inflater.inflate(layId, (ViewGroup) contentContainer, true);

        int toolbar_size_title = StringIds.add_more_pin_list;
        setToolbarTitle(toolbar_size_title);
        return view;
    }

    @Override
    public final boolean isBackAllowed() {
        return false;
    }

    @Override
    public final void onDestroy() {
        // The adapter is destroyed and both references are cleared before the base class tears
        // down.
        PinListController adder = pinListAdder;

        if (adder != null) {
            if (pinListAdder.pinAdapter != null) {
                adder.pinAdapter.destroy();
                pinListAdder.pinAdapter = null;
            }
            pinListAdder = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int tool_add_more_add = ViewIds.pin_add_more_add;
        View addMorePin = null;
        ToolbarConfig plusMenu = toolbarConfig;

        if (plusMenu != null) {
            // The constructor sets wrapper whenever toolbarConfig was non-null there.
            ToolbarWrapper fragmentPlus = plusMenu.wrapper;
            if (fragmentPlus.view != null) addMorePin = fragmentPlus.view.findViewById(tool_add_more_add);
        }

        // Without the button view, pinListAdder stays null, which onDestroy tolerates.
        if (addMorePin != null) {
            addMorePin.setActivated(true);
            FragmentCallback callback = new FragmentCallback(this, 2);
            StartPageRecyclerView startPageRecyclerView = (StartPageRecyclerView) view.findViewById(ViewIds.following_publishers);
            pinListAdder = new PinListController(false, callback, startPageRecyclerView, addMorePin);

        }

    }

}
