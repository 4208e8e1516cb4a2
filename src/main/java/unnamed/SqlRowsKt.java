package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class SqlRowsKt {
    /**
     * Columns are looked up by name once, before stepping. The int casts truncate 64-bit values.
     * This method never closes the statement.
     */
    public static final List<ItemRecord> readItemList(SqlStatement sqlStatement) {
        int[] bindIndexArray = new int[4];
        bindIndexArray[0] = Preconditions3.findColumn(sqlStatement, "id");
        bindIndexArray[1] = Preconditions3.findColumn(sqlStatement, "seq");
        bindIndexArray[2] = Preconditions3.findColumn(sqlStatement, "from");
        bindIndexArray[3] = Preconditions3.findColumn(sqlStatement, "to");
        MutableListBuilder items = kotlin.collections.a.b();
        while (sqlStatement.step()) {
            items.add(new ItemRecord((int) sqlStatement.getLong(bindIndexArray[0]), (int) sqlStatement.getLong(bindIndexArray[1]), sqlStatement.getString(bindIndexArray[2]), sqlStatement.getString(bindIndexArray[3])));
        }
        return CollectionsKt.Y(kotlin.collections.a.a(items));
    }

    public static final TableSchema.IndexInfo readIndexInfo(StreamProvider streamProvider, final String indexName, boolean unique) {
        SqlStatement sqlStatementOpen = streamProvider.open("PRAGMA index_xinfo(`" + indexName + "`)");
        try {
            int indexSeqño = Preconditions3.findColumn(sqlStatementOpen, "seqno");
            final int indexCid = Preconditions3.findColumn(sqlStatementOpen, "cid");
            int indexName2 = Preconditions3.findColumn(sqlStatementOpen, "name");
            final int indexDesc = Preconditions3.findColumn(sqlStatementOpen, "desc");
            if (indexSeqño == -1 || indexCid == -1 || indexName2 == -1 || indexDesc == -1) {
                sqlStatementOpen.close();
                return null;
            }
            final Map linkedHashMap = new LinkedHashMap();
            final Map linkedHashMap2 = new LinkedHashMap();
            while (true) {
                boolean hasRow = sqlStatementOpen.step();
                if (!hasRow) {
                    break;
                }
                // A negative cid marks the rowid or an expression, not a table column, so those
                // rows are skipped.
                if (((int) sqlStatementOpen.getLong(indexCid)) >= 0) {
                    final int i = (int) sqlStatementOpen.getLong(indexSeqño);
                    final String string = sqlStatementOpen.getString(indexName2);
                    // The desc column is 1 for descending key columns.
                    final String str = sqlStatementOpen.getLong(indexDesc) > 0 ? "DESC" : "ASC";
                    linkedHashMap.put(Integer.valueOf(i), string);
                    linkedHashMap2.put(Integer.valueOf(i), str);
                }
            }
            // Both maps are keyed by seqno and sorted the same way, so columns.get(i) pairs with
            // orders.get(i). Example: (0, a, ASC) and (1, b, DESC) give [a, b] and [ASC, DESC].
            final Iterable indexedIterables = (Iterable) CollectionsKt.Z(new Comparator() {
                @Override
                public final int compare(Object o1, Object o2) {
                    return NullableComparisons.compareNullable((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
                }
            }, (Iterable) linkedHashMap.entrySet());
            ArrayList columnList = new ArrayList(CollectionsKt2.sizeOrDefault(indexedIterables, 10));
            Iterator<Map.Entry> itIterator = indexedIterables.iterator();
            while (true) {
                boolean hasNext = itIterator.hasNext();
                if (!hasNext) {
                    break;
                }
                columnList.add((String) itIterator.next().getValue());
            }
            final List columns = CollectionsKt.f0(columnList);
            // Sort orders, in the same sequence order as the columns.
            final Iterable set2 = (Iterable) linkedHashMap2.entrySet();
            Iterable indexedIterables2 = (Iterable) CollectionsKt.Z(new Comparator() {
                @Override
                public final int compare(Object o1, Object o2) {
                    return NullableComparisons.compareNullable((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
                }
            }, set2);
            ArrayList orderList = new ArrayList(CollectionsKt2.sizeOrDefault(indexedIterables2, 10));
            Iterator<Map.Entry> itIterator2 = indexedIterables2.iterator();
            while (true) {
                boolean hasNext2 = itIterator2.hasNext();
                if (!hasNext2) {
                    break;
                }
                orderList.add((String) itIterator2.next().getValue());
            }
            List orders = CollectionsKt.f0(orderList);

            TableSchema.IndexInfo index = new TableSchema.IndexInfo(indexName, columns, orders, unique);

            sqlStatementOpen.close();
            return index;
        } catch (Throwable th) {
            sqlStatementOpen.close();
            throw th;
        }
    }
}
