/*
 * A value class for CCT compliance data, holding a nullable external privacy context and a product
 * id origin. The getters return the stored fields. Equality and hashing cover both fields, and
 * toString prints both.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ComplianceData extends com.google.android.datatransport.cct.internal.ComplianceData {
  public final com.google.android.datatransport.cct.internal.ExternalPrivacyContext privacyContext;
  public final com.google.android.datatransport.cct.internal.ComplianceData.ProductIdOrigin productIdOrigin;

  public ComplianceData(@Nullable com.google.android.datatransport.cct.internal.ExternalPrivacyContext privacyContext) {
    super();
    this.privacyContext = privacyContext;
    // Every instance built here has origin EVENT_OVERRIDE, so only the privacy context varies
    // between instances.
    this.productIdOrigin = com.google.android.datatransport.cct.internal.ComplianceData.ProductIdOrigin.EVENT_OVERRIDE;
  }

  @Nullable
  @Override
  public final com.google.android.datatransport.cct.internal.ExternalPrivacyContext getPrivacyContext() {
    return privacyContext;
  }

  @Nullable
  @Override
  public final com.google.android.datatransport.cct.internal.ComplianceData.ProductIdOrigin getProductIdOrigin() {
    return productIdOrigin;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so any ComplianceData with equal values is equal, whatever
    // its concrete class.
    if (o instanceof com.google.android.datatransport.cct.internal.ComplianceData) {
      com.google.android.datatransport.cct.internal.ComplianceData that = (com.google.android.datatransport.cct.internal.ComplianceData) o;
      // On either side, a null field equals only a null field from the other object.
      return (privacyContext == null ? that.getPrivacyContext() == null : privacyContext.equals(that.getPrivacyContext()))
          && (productIdOrigin == null ? that.getProductIdOrigin() == null : productIdOrigin.equals(that.getProductIdOrigin()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // For each field in turn, the hash is multiplied by 1000003 and then XORed with the field's
    // hash, with null counting as 0. With a null context, the value after the first field is 1 *
    // 1000003 = 1000003, and it is later multiplied again as an int, wrapping on overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (privacyContext == null) ? 0 : privacyContext.hashCode();
    h$ *= 1000003;
    h$ ^= (productIdOrigin == null) ? 0 : productIdOrigin.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "ComplianceData{"
            + "privacyContext=" + privacyContext + ", "
            + "productIdOrigin=" + productIdOrigin
            + "}";
  }

}
