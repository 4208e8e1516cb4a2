/*
 * Reads an animated property's keyframes from the "k" entry of a JSON object, then links each
 * keyframe's end to the next one's start. A string where the object should be adds an expressions
 * warning to the composition and yields an empty list. Other keys in the object are skipped.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class KeyframesParser {
    public static final JsonReader2.JsonNames kind = JsonReader2.JsonNames.of("k");

    public static ArrayList parse(JsonReader2 jsonReader2, AnimationComposition animationComposition, float f, ValueParser pathKeyframe, boolean z) throws IOException {
        ArrayList arrayList = new ArrayList();
        if (jsonReader2.peek() == JsonReader2.JsonToken2.STRING) {
            animationComposition.addWarning("Lottie doesn't support expressions.");
            return arrayList;
        }
        jsonReader2.beginObject();
        while (jsonReader2.hasNext()) {
            if (jsonReader2.selectName(kind) != 0) {
                jsonReader2.skipValue();
            } else if (jsonReader2.peek() == JsonReader2.JsonToken2.BEGIN_ARRAY) {
                jsonReader2.beginArray();
                // An array whose first element is a number is parsed as one keyframe, with the
                // fifth argument false. Otherwise every array element becomes its own keyframe,
                // with that argument true.
                if (jsonReader2.peek() == JsonReader2.JsonToken2.NUMBER) {
                    arrayList.add(KeyframeFactory.parse(jsonReader2, animationComposition, f, pathKeyframe, false, z));
                } else {
                    while (jsonReader2.hasNext()) {
                        arrayList.add(KeyframeFactory.parse(jsonReader2, animationComposition, f, pathKeyframe, true, z));
                    }
                }
                jsonReader2.endArray();
            } else {
                // A value that is not an array is parsed as a single keyframe.
                arrayList.add(KeyframeFactory.parse(jsonReader2, animationComposition, f, pathKeyframe, false, z));
            }
        }
        jsonReader2.endObject();
        setEndFrames(arrayList);
        return arrayList;
    }

    /**
     * Example: keyframes starting at frames 0, 10 and 20 get end frames 10 and 20 for the first
     * two. The last keeps its own end frame.
     */
    public static void setEndFrames(ArrayList arrayList) {
        int size = arrayList.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe keyframe = (Keyframe) arrayList.get(i);
            Keyframe keyframe2 = (Keyframe) arrayList.get(i + 1);
            keyframe.endFrame = keyframe2.startFrame;
            // A missing end value is taken from the next keyframe's start value. A path keyframe
            // then rebuilds its path from the new pair.
            if (keyframe.endValue == null) {
                Object obj = keyframe2.startValue;
                if (obj != null) {
                    keyframe.endValue = obj;
                    if (keyframe instanceof PathKeyframe) {
                        ((PathKeyframe) keyframe).createPath();
                    }
                }
            }
        }
        // The last keyframe is dropped when it lacks a start or end value, unless it is the only
        // one, so a list of one is never emptied.
        Keyframe keyframe3 = (Keyframe) arrayList.get(size - 1);
        if ((keyframe3.startValue == null || keyframe3.endValue == null) && arrayList.size() > 1) {
            arrayList.remove(keyframe3);
        }
    }
}
