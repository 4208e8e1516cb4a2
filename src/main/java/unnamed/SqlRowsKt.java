package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLiteStatement;

import kotlin.collections.CollectionsKt;

public final class SqlRowsKt {
    /**
     * Column positions are resolved once by name before stepping; id and seq are read as longs and
     * narrowed to int. The result is sorted by ItemRecord's natural order, so the order of rows in
     * the query does not matter.
     */
    public static final List<ItemRecord> readItemList(SQLiteStatement sqlStatement) {
        int[] bindIndexArray = new int[4];
        bindIndexArray[0] = Preconditions3.findColumn(sqlStatement, "id");
        bindIndexArray[1] = Preconditions3.findColumn(sqlStatement, "seq");
        bindIndexArray[2] = Preconditions3.findColumn(sqlStatement, "from");
        bindIndexArray[3] = Preconditions3.findColumn(sqlStatement, "to");
        List<ItemRecord> items = CollectionsKt.createListBuilder();
        while (sqlStatement.step()) {
            items.add(new ItemRecord((int) sqlStatement.getLong(bindIndexArray[0]), (int) sqlStatement.getLong(bindIndexArray[1]), sqlStatement.getText(bindIndexArray[2]), sqlStatement.getText(bindIndexArray[3])));
        }
        return CollectionsKt.sorted(CollectionsKt.build(items));
    }

    public static final TableInfo.Index readIndexInfo(StreamProvider streamProvider, final String indexName, boolean unique) {
        SQLiteStatement sqlStatementOpen = streamProvider.open("PRAGMA index_xinfo(`" + indexName + "`)");
        try {
            int indexSeqno = Preconditions3.findColumn(sqlStatementOpen, "seqno");
            final int indexCid = Preconditions3.findColumn(sqlStatementOpen, "cid");
            int indexNameColumn = Preconditions3.findColumn(sqlStatementOpen, "name");
            final int indexDesc = Preconditions3.findColumn(sqlStatementOpen, "desc");
            if (indexSeqno == -1 || indexCid == -1 || indexNameColumn == -1 || indexDesc == -1) {
                sqlStatementOpen.close();
                return null;
            }
            // Both maps are keyed by seqno, so columns and orders can be lined up after sorting.
            final Map columnsBySeqno = new LinkedHashMap();
            final Map ordersBySeqno = new LinkedHashMap();
            while (true) {
                boolean hasRow = sqlStatementOpen.step();
                if (!hasRow) {
                    break;
                }
                // SQLite reports cid -1 for the rowid and -2 for an expression, so only entries
                // backed by a real table column are kept.
                if (((int) sqlStatementOpen.getLong(indexCid)) >= 0) {
                    final int seqno = (int) sqlStatementOpen.getLong(indexSeqno);
                    final String column = sqlStatementOpen.getText(indexNameColumn);
                    // Any positive desc value means descending; 0 means ascending.
                    final String order = sqlStatementOpen.getLong(indexDesc) > 0 ? "DESC" : "ASC";
                    columnsBySeqno.put(Integer.valueOf(seqno), column);
                    ordersBySeqno.put(Integer.valueOf(seqno), order);
                }
            }
            final Iterable sortedColumns = (Iterable) CollectionsKt.sortedWith((Iterable) columnsBySeqno.entrySet(), new Comparator() {
                @Override
                public final int compare(Object o1, Object o2) {
                    return NullableComparisons.compareNullable((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
                }
            });
            ArrayList columnList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedColumns, 10));
            Iterator<Map.Entry> columnIterator = sortedColumns.iterator();
            while (true) {
                boolean hasNext = columnIterator.hasNext();
                if (!hasNext) {
                    break;
                }
                columnList.add((String) columnIterator.next().getValue());
            }
            final List columns = CollectionsKt.toList(columnList);
            // Sort orders, in the same sequence order as the columns.
            final Iterable orderEntries = (Iterable) ordersBySeqno.entrySet();
            Iterable sortedOrders = (Iterable) CollectionsKt.sortedWith(orderEntries, new Comparator() {
                @Override
                public final int compare(Object o1, Object o2) {
                    return NullableComparisons.compareNullable((Integer) ((Map.Entry) o1).getKey(), (Integer) ((Map.Entry) o2).getKey());
                }
            });
            ArrayList orderList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedOrders, 10));
            Iterator<Map.Entry> orderIterator = sortedOrders.iterator();
            while (true) {
                boolean hasNextOrder = orderIterator.hasNext();
                if (!hasNextOrder) {
                    break;
                }
                orderList.add((String) orderIterator.next().getValue());
            }
            List orders = CollectionsKt.toList(orderList);

            // Sorting both lists by seqno keeps them aligned; for example, rows seqno 1 "b" desc
            // and seqno 0 "a" asc give columns [a, b] and orders [ASC, DESC].
            TableInfo.Index index = new TableInfo.Index(indexName, unique, columns, orders);

            sqlStatementOpen.close();
            return index;
        } catch (Throwable th) {
            // The statement is closed on failure too, and the error is rethrown unchanged.
            sqlStatementOpen.close();
            throw th;
        }
    }
}
