/*
 * Shows a page for adding pins, with a single add button in the fragment's action bar. The
 * constructor installs the action provider. createContentView inflates the page into the base
 * content container and sets its title. onViewCreated finds the button among the action views and
 * wires a PinListController to it and to the publishers list. The controller and its adapter are
 * kept until onDestroy releases them, and back navigation is refused.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ActionBarActions;
import com.opera.android.FragmentActionBar;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Arrays;
import java.util.List;

public class PinListFragment extends BaseFragment3 {

    /**
     * The provider passes itself into the action it builds; its own onClick does nothing.
     */
    public final class PinAddMenuProvider implements ActionBarActions.Provider, View.OnClickListener {

        @Override
        public void onClick(View view) {
        }

        @Override
        @NonNull
        public final List getActions(@NonNull Context context, @NonNull ActionBarActions.Host builder) {
            ActionBarActions.Action[] menuItems = new ActionBarActions.Action[1];
            // The button layout carries its label (plus_menu_add).
            int pin_list_add_button = LayoutIds.pin_list_add_button;
            // onViewCreated looks up this same view id to find the button.
            int pin_add_more_add = ViewIds.pin_add_more_add;
            ActionBarActions.Action menuItem = new ActionBarActions.Action(pin_list_add_button, null, 0, this, pin_add_more_add);
            menuItems[0] = menuItem;
            return Arrays.asList(menuItems);
        }

    }


    @Nullable
    public PinListController pinListAdder;

    public PinListFragment() {
        super();

        // The menu is set in the constructor so it is in place before views exist. Without an
        // action bar, no menu is set.
        ActionBarActions menu = ActionBarActions.of(new PinAddMenuProvider());
        FragmentActionBar plusMenu = actionBar;
        if (plusMenu != null) {
            plusMenu.actions = menu;
        }

    }


    @NonNull
    @Override
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.createContentView(inflater, container, savedInstanceState);
        int layId = LayoutIds.pin_list_add_pins;
        // attachToRoot is true, so the layout joins contentContainer, and the view returned stays
        // the one from the base class.
        inflater.inflate(layId, contentContainer, true);

        int toolbar_size_title = StringIds.add_more_pin_list;
        setTitleRes(toolbar_size_title);
        return view;
    }

    @Override
    public final boolean isBackAllowed() {
        return false;
    }

    @Override
    public final void onDestroy() {
        PinListController adder = pinListAdder;

        if (adder != null) {
            // The adapter is destroyed before the controller reference is dropped; a controller
            // without an adapter is simply dropped.
            if (pinListAdder.pinAdapter != null) {
                adder.pinAdapter.destroy();
                pinListAdder.pinAdapter = null;
            }
            pinListAdder = null;
        }
        // super.onDestroy runs last, after the pin objects are released.
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int tool_add_more_add = ViewIds.pin_add_more_add;
        View addMorePin = null;
        FragmentActionBar plusMenu = actionBar;

        if (plusMenu != null) {
            // The constructor sets the actions whenever the action bar was non-null there.
            ActionBarActions fragmentPlus = plusMenu.actions;
            // A null root means the action views are not built, so there is no button and no
            // controller.
            if (fragmentPlus.root != null) addMorePin = fragmentPlus.root.findViewById(tool_add_more_add);
        }

        if (addMorePin != null) {
            // The button is marked activated before the controller takes it over.
            addMorePin.setActivated(true);
            // Once the picked pins are saved, the page closes.
            Consumer2<Integer> callback = pinned -> dismiss();
            StartPageRecyclerView startPageRecyclerView = (StartPageRecyclerView) view.findViewById(ViewIds.following_publishers);
            // If the button was not found, pinListAdder stays null and onDestroy has nothing to
            // release.
            pinListAdder = new PinListController(false, callback, startPageRecyclerView, addMorePin);

        }

    }

}
