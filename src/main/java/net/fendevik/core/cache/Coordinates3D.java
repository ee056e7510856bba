/*
 * Holds three doubles, requiredOrderPrice, maxDistance and amount, as a kotlinx serializable value
 * whose serializer is DeliveryOfferEntitySerializer.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Coordinates3D {
  public final double requiredOrderPrice;
  public final double maxDistance;
  public final double amount;
  public static final Coordinates3DCompanion Companion=new Coordinates3DCompanion();

  public Coordinates3D(double first, double second, double third) {
    super();
    this.requiredOrderPrice = first;
    this.maxDistance = second;
    this.amount = third;
  }

  /**
   * Deserialization constructor: seen1 is a bit mask of the fields the decoder found.
   */
  public Coordinates3D(
      int seen1,
      double first,
      double second,
      double third
  ) {
    // Mask 7 is binary 111, one bit per field; seen1 = 5 (binary 101) lacks maxDistance and throws
    // a missing-field exception.
    if ((seen1 & 7) != 7) {
      PluginExceptionsKt.throwMissingFieldException(
          seen1,
          7,
          DeliveryOfferEntitySerializer.INSTANCE.getDescriptor()
      );
    }

    this.requiredOrderPrice = first;
    this.maxDistance = second;
    this.amount = third;
  }
}
