/*
 * Owns the flat pool of image layers that every icon variant shares, the four variants themselves,
 * and two parallel arrays in which identifiers[i] maps to icon index mappings[i]. Both
 * constructors rebuild identifierSet from identifiers, and toDataChunk does not write it, so it
 * serves only for fast membership tests.
 */
package com.welrira.model.poi;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.IntegerSet;

public class IconStoreData implements DataChunk.Serializable {

        public final CompressedImageLayer[] images;
        public final IconVariants variants;
        public final int[] identifiers;
        public final int[] mappings;
        public final transient IntegerSet identifierSet;

        public IconStoreData(CompressedImageLayer[] images, int[] identifiers, int[] mappings, IconVariants variants) {
            this.images = images;
            this.identifiers = identifiers;
            this.mappings = mappings;
            this.variants = variants;
            this.identifierSet = new IntegerSet(this.identifiers);
        }

        public int getIdentifier(int i) {
            return identifiers[i];
        }

        /**
         * Results come back through element 0 of the two caller arrays, which must each have
         * length at least one; n must be below getIdentiferCount.
         */
        public void getIdentifier(int n, int identifier[], int index[]) {
            identifier[0] = identifiers[n];
            index[0] = mappings[n];
        }

        public IconStoreData(DataChunk dataChunk) {
            DataChunk[] dataChunks = dataChunk.getChunkArray("raw.images");
            CompressedImageLayer[] images = new CompressedImageLayer[dataChunks.length];
            for (int i = 0; i < dataChunks.length; i++)
                images[i] = new CompressedImageLayer(dataChunks[i]);

            this.images = images;
            this.variants = new IconVariants(dataChunk.getChunk("icons"));

            this.identifiers = dataChunk.getIntArray("identifiers");
            this.mappings = dataChunk.getIntArray("mappings");
            this.identifierSet = new IntegerSet(this.identifiers);
        }

        /**
         * Answers from the prebuilt set rather than by scanning identifiers as lookup does.
         */
        public boolean contains(int identifier) {
			return identifierSet.contains(identifier);
		}

        public int getIconIndex(int i) {
            return mappings[i];
        }

        public int getIdentiferCount() {
            return identifiers.length;
        }

        public CompressedImageLayer getImage(int index) {
            return images[index];
        }

        /**
         * Counts the entries in mappings, one per identifier, not the layers in images;
         * getImageLayersCount gives that.
         */
        public int getImageCount() {
            return mappings.length;
        }

        public int getImageLayersCount() {
            return images.length;
        }

        public IconCollection getVariant(boolean day, boolean paint2d) {
            return variants.getVariant(day, paint2d);
        }

        /**
         * Linear scan that returns the mapping of the first matching identifier, or -1 when none
         * matches; identifiers {7, 9} with mappings {0, 3} give lookup(9) == 3.
         */
        public int lookup(int identifier) {
            for (int i = 0; i < identifiers.length; i++) {
                if (identifiers[i] == identifier) return mappings[i];
            }

            return -1;
        }

        @Override
        public DataChunk toDataChunk() {
            final DataChunk result = new DataChunk();
            result.put("raw.images", images);
            result.put("icons", variants);
            result.put("identifiers", identifiers);
            result.put("mappings", mappings);
            return result;
        }
    }
