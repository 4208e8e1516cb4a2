/*
 * Rebuilds a PageMetadata with the same result code, duration, count, values and data, but with 6
 * and this transformer's pageSize in the second and third arguments. A null input returns null.
 */
package unnamed;

import java.util.ArrayList;

public final class MetadataTransformer implements StateTransformer<PageMetadata>
{
    public final int pageSize;

    public MetadataTransformer(int pageSize)
    {
        this.pageSize = pageSize;
    }

    @Override
    public final PageMetadata transform(PageMetadata metadata)
    {
        int flags = ConfigFlags.DEFAULT;
        if (metadata == null) return null;

        int resultCode = metadata.getResultCode();

        long playbackDurationMs = metadata.getDurationMs();

        long girlsCount = metadata.getCount();

        ArrayList<Object> valueList = metadata.getValues();

        ArrayList<Object> dataList = metadata.getData();

        // The counts and lists are passed as read, so the copy shares the same list objects.
        return PageMetadata.create(resultCode, 6, pageSize, playbackDurationMs, girlsCount, valueList, dataList);
    }

}
