/*
 * Serializable record tying a product ID and its dimensions string to a media set, given by its
 * numeric ID and name, plus optional collection and backdrop IDs. Every field is final and is set
 * once by the primary constructor. The mask constructor can default only backdropId.
 */
package com.brinedex.data.models.misc;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class MediaSetProductDataModel
implements Serializable {
   /**
    * Boxed Long so null can stand for no backdrop, which is also the mask default.
    */
   private final Long backdropId;
   private final Long collectionId;
   private final long idMediaSet;
   private final String nameMediaSet;
   private final String productDimensions;
   private final int productID;

   public MediaSetProductDataModel(int productID, String productDimensions, long idMediaSet, String nameMediaSet, Long collectionId, Long backdropId) {
      this.productID = productID;
      this.productDimensions = productDimensions;
      this.idMediaSet = idMediaSet;
      this.nameMediaSet = nameMediaSet;
      this.collectionId = collectionId;
      this.backdropId = backdropId;
   }

   // Applies default values for the arguments whose bits are set in mask.
   public MediaSetProductDataModel(int productID, String productDimensions, long idMediaSet, String nameMediaSet, Long collectionId, Long backdropId, int mask, DefaultConstructorMarker marker) {
      // Only bit 32, the sixth parameter, is checked, and other bits leave their arguments
      // unchanged; for example, mask 33 with backdropId 7 keeps the given productID and stores a
      // null backdropId.
      this(productID, productDimensions, idMediaSet, nameMediaSet, collectionId, (mask & 32) != 0 ? null : backdropId);
   }

   public final Long getBackdropId() {
      return this.backdropId;
   }

   public final Long getCollectionId() {
      return this.collectionId;
   }

   public final long getIdMediaSet() {
      return this.idMediaSet;
   }

   public final String getNameMediaSet() {
      return this.nameMediaSet;
   }

   public final String getProductDimensions() {
      return this.productDimensions;
   }

   public final int getProductID() {
      return this.productID;
   }
}
