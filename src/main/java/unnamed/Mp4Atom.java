/*
 * A tree of MP4 boxes keyed by 32-bit type codes. Containers hold lists of child leaves and child
 * containers, leaves hold a payload. Lookups return the first child of a given type, or null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class Mp4Atom {
   public final int type;

   public Mp4Atom(int type) {
      this.type = type;
   }

   /**
    * Unpacks the four bytes most significant first into characters; e.g. 0x41424344 gives "ABCD".
    */
   public static String typeToString(int type) {
      return "" + (char)(type >> 24 & 255) + (char)(type >> 16 & 255) + (char)(type >> 8 & 255) + (char)(type & 255);
   }

   public static int getTopByte(int value) {
      // The mask stops sign extension from >> on negative values; e.g. 0x81000000 gives 129, not
      // -127.
      return value >> 24 & 255;
   }

   @Override
   public String toString() {
      return typeToString(this.type);
   }

   public static final class ContainerAtom extends Mp4Atom {
      public final long timestamp;
      public final ArrayList leaves;
      public final ArrayList containers;

      public ContainerAtom(int type, long timestamp) {
         super(type);
         this.timestamp = timestamp;
         this.leaves = new ArrayList();
         this.containers = new ArrayList();
      }

      @Nullable
      public final Mp4Atom.ContainerAtom findContainer(int type) {
         // Linear scan; when several children share a type, the earliest added wins.
         int size = this.containers.size();

         for(int index = 0; index < size; ++index) {
            Mp4Atom.ContainerAtom container = (Mp4Atom.ContainerAtom)this.containers.get(index);
            if (container.type == type) {
               return container;
            }
         }

         return null;
      }

      @Nullable
      public final Mp4Atom.LeafAtom findLeaf(int type) {
         // Same first-match rule as findContainer, over the leaf list.
         int size = this.leaves.size();

         for(int index = 0; index < size; ++index) {
            Mp4Atom.LeafAtom leaf = (Mp4Atom.LeafAtom)this.leaves.get(index);
            if (leaf.type == type) {
               return leaf;
            }
         }

         return null;
      }

      @Override
      public final String toString() {
         // Children print through their own toString, so nested containers print their whole
         // subtree.
         return Mp4Atom.typeToString(this.type)
            + " leaves: "
            + Arrays.toString(this.leaves.toArray())
            + " containers: "
            + Arrays.toString(this.containers.toArray());
      }
   }

   public static final class LeafAtom extends Mp4Atom {
      public final CssInput payload;

      public LeafAtom(int type, CssInput payload) {
         super(type);
         this.payload = payload;
      }
   }
}
