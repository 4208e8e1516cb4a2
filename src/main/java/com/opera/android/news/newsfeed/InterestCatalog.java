package com.opera.android.news.newsfeed;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.LinkedHashMap;

/** The interest tags the reader can pick when starting: the news topics, by id. */
public final class InterestCatalog {
    /** One interest: a topic, its id and name. */
    public static final class Tag {
        @NonNull
        public final PublisherInfo topic;
        @NonNull
        public final String id;
        @NonNull
        public final String name;

        public Tag(@NonNull PublisherInfo topic) {
            this.topic = topic;
            this.id = topic.id;
            this.name = topic.name;
        }
    }

    @NonNull
    public final LinkedHashMap<String, Tag> tagsById = new LinkedHashMap<>();

    public InterestCatalog(@NonNull Collection<PublisherInfo> topics) {
        for (PublisherInfo topic : topics) {
            tagsById.put(topic.id, new Tag(topic));
        }
    }
}
