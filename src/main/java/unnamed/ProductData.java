/*
 * A value object holding a nullable product id for the datatransport ProductData type, with
 * equals, hashCode and toString built on that id alone.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ProductData extends com.google.android.datatransport.ProductData {
    public final Integer a;

    public ProductData(@Nullable Integer a) {
        this.a = a;
    }

    @Override
    @Nullable
    public final Integer getProductId() {
        return this.a;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares with any ProductData through getProductId, so an instance of another subclass
        // with the same id is equal, and two null ids are equal.
        if (object instanceof com.google.android.datatransport.ProductData) {
            com.google.android.datatransport.ProductData that = (com.google.android.datatransport.ProductData) object;
            return (this.a == null ? that.getProductId() == null : this.a.equals(that.getProductId()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: id 5 gives 1000003 ^ 5 = 1000006, and a null id leaves 1000003.
        int h = 1 * 1000003;
        h ^= this.a == null ? 0 : this.a.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.a + "}";
    }
}
