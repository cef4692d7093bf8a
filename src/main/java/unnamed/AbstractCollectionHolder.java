/*
 * Abstract Holder base class offering a public no-argument constructor for subclasses.
 */
package unnamed;

import base.holder.Holder;

import java.util.ArrayList;

public abstract class AbstractCollectionHolder implements Holder {

  public AbstractCollectionHolder() {
    new ArrayList<>();
  }
}
