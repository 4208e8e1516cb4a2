/*
 * Consumer whose kind, set at construction, picks what to do with the accepted value and which
 * type the target is cast to. It can apply a following result to a feed page or switch a publish
 * holder's background between dark and light. It can submit a three-category selection, hand a
 * list to the updater's executor, or, for any other kind, show a bitmap in an ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.opera.android.App;
import com.opera.android.feednews.FeedNewsBrowserPage;

import j$.util.DesugarCollections;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackDispatcher implements Consumer2 {

    public final int kind;
    public final Object target;

    public CallbackDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            case 0: {
                FeedNewsBrowserPage.applyFollowingResult((FeedNewsBrowserPage) this.target, (Boolean)o);
                return;
            }
            case 1: {
                final boolean isDark = (Boolean)o;
                final View view = ((MediaPublishHolder) this.target).view;
                if (view != null) {
                    // A true value picks the dark background; a null view is left alone.
                    view.setBackgroundResource(isDark ? DrawableResources.bg_media_publish_dark : DrawableResources.bg_media_publish);
                }
                return;
            }
            case 2: {
                final View view = (View)o;
                final HotCategoriesController controller = (HotCategoriesController) this.target;
                final CategorySelection adapter = controller.adapter;
                // Acts only when exactly three categories are selected. Both flags are set before
                // the request is built, even if a JSONException later stops it.
                if (adapter.items.size() == 3) {
                    controller.hasRequested = true;
                    adapter.submitted = true;
                    final List selected = DesugarCollections.unmodifiableList(adapter.items);
                    if (selected.size() == 3) {
                        // Each card becomes an object with its code and name, so three cards give
                        // an array of three objects.
                        final JSONArray jsonArray = new JSONArray();
                        // If a put throws JSONException, the catch swallows it and neither the
                        // dialog nor the tracking call runs.
                        try {
                            for (int i = 0; i < selected.size(); ++i) {
                                final JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", ((HotCategoryCard)selected.get(i)).cardItem.code);
                                jsonObject.put("name", ((HotCategoryCard)selected.get(i)).cardItem.name);
                                jsonArray.put(jsonObject);
                            }
                            final Context context = view.getContext();
                            final String string = jsonArray.toString();
                            final CountryLanguage feedHost = controller.feedHost;
                            // The dialog receives the JSON text and the feed host's country and
                            // language through its arguments bundle, then waits in the dialog
                            // queue.
                            final HotCategoriesDialog hotCategoriesDialog = new HotCategoriesDialog();
                            final Bundle arguments = new Bundle();
                            arguments.putString("categories_key", string);
                            arguments.putString("country_key", feedHost.country);
                            arguments.putString("language_key", feedHost.language);
                            hotCategoriesDialog.setArguments(arguments);
                            hotCategoriesDialog.showInDialogQueue(context);
                            // A comma goes before every code except the first, so codes a, b and c
                            // join as "a,b,c".
                            final StringBuilder sb = new StringBuilder();
                            for (final HotCategoryCard hotCategoryCard : (List<HotCategoryCard>) selected) {
                                String s;
                                if (sb.length() > 0) {
                                    s = ",";
                                }
                                else {
                                    s = "";
                                }
                                sb.append(s);
                                sb.append(hotCategoryCard.cardItem.code);
                            }
                            App.appState().getNewsFeedBackend().feedTracker.sendDownloadResult(NewsUiElement.HOT_CATEGORY_CARD, sb.toString(), false);
                        }
                        catch (JSONException ex) {}
                    }
                }
                return;
            }
            case 3: {
                final List list = (List)o;
                final ItemListUpdater updater = (ItemListUpdater) this.target;
                // The list is handed to the updater's shared static executor as UpdateTask kind 1,
                // and accept returns without waiting.
                ItemListUpdater.executor.execute(new UpdateTask(1, updater, list));
                return;
            }
            default: {
                // Reached for any kind other than 0 to 3; a null bitmap leaves the image
                // unchanged.
                final Bitmap bitmap = (Bitmap)o;
                if (bitmap != null) {
                    ((ImageView) this.target).setImageBitmap(bitmap);
                }
            }
        }
    }
}
