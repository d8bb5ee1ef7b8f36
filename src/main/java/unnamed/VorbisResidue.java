package unnamed;

public class VorbisResidue {
    /**
     * Kept from the setup read and used by every decode call, so decoding reads from wherever this
     * stream is currently positioned, not from a parameter.
     */
    Attenuation bitstream;

    /**
     * Selects the vector layout. Type 0 interleaves each vector across a partition, types 1 and 2
     * add vectors consecutively, and any other value reads nothing during decode.
     */
    int residueType;

    int beginOffset;

    int endPosition;

    /**
     * Stored as the 24-bit field plus one, so it is at least 1 and the partition division during
     * decode cannot divide by zero.
     */
    int partitionSize;

    /**
     * Stored as the 6-bit field plus one, giving 1 to 64 classes; it is also the base used to
     * split a classification codeword into digits.
     */
    int classCount;

    int classBook;

    /**
     * Holds one mask per class, where a set bit p means pass p has a book for that class. Each
     * mask is built from 3 low bits plus 5 high bits read only when a flag bit is set.
     */
    int[] cascade;

    /**
     * Flat table of classCount rows by 8 passes, indexed as class*8+pass; -1 marks a pass with no
     * book for that class.
     */
    int[] books;

    /**
     * Stores, per channel, the class chosen for each partition; it is filled on pass 0 and read
     * again on passes 1 to 7.
     */
    int[][] classWords;

    void parseHeader(Attenuation stream) {
        bitstream = stream;
        // Fields are read in this fixed order and at these widths, so any change would misalign
        // every later read from the stream.
        residueType = stream.readBits(16);
        beginOffset = stream.readBits(24);
        endPosition = stream.readBits(24);
        partitionSize = stream.readBits(24) + 1;
        classCount = stream.readBits(6) + 1;
        classBook = stream.readBits(8);
        // The arrays are reallocated only when classCount changes; otherwise the old arrays are
        // fully overwritten, since the loops below assign every index.
        if (null == cascade || cascade.length != classCount) {
            cascade = new int[classCount];
        }
        for (int i = 0; i < classCount; i++) {
            int val = 0;
            int bits = stream.readBits(3);
            boolean skip = stream.readBit() != 0;
            if (skip) {
                val = stream.readBits(5);
            }
            // Example: low bits 5 with the flag set and high bits 2 give 2<<3|5 = 21, binary
            // 10101, so this class has books on passes 0, 2 and 4.
            cascade[i] = val << 3 | bits;
        }
        if (null == books || books.length != classCount * 8) {
            books = new int[classCount * 8];
        }
        for (int i = 0; i < classCount * 8; i++) {
            // i>>3 selects the class and i&7 the pass. A book number is read only for set bits, so
            // the number of stream reads depends on the cascade masks.
            books[i] = (cascade[i >> 3] & 1 << (i & 7)) != 0 ? stream.readBits(8) : -1;
        }
    }

    ChannelState[] decodeResidueCoupled(ChannelState[] channels, int n, boolean[] doNotDecode) {
        int channelCount = channels.length;
        for (int ch = 0; ch < channelCount; ch++) {
            // Only channels whose doNotDecode entry is false are zeroed over their first n samples
            // and decoded; the other channels' samples are left untouched.
            if (!doNotDecode[ch]) {
                for (int i = 0; i < n; i++) {
                    channels[ch].samples[i] = 0.0F;
                }
            }
        }
        // The classbook's dimension is the number of partitions that one classification codeword
        // covers.
        int classDim = bitstream.codebookSet[classBook].dimensions;
        // Counts the partitions to decode: the range is clipped to n and floored at zero before
        // the division. With beginOffset 0, endPosition 1000, n 512 and partitionSize 32 the
        // result is 16; a range shorter than one partition gives 0, so no codeword is read.
        int totalPartials = Math.max(0, Math.min(endPosition, n) - beginOffset) / partitionSize;
        // classWords is reallocated when the channel count or partition count has changed, and is
        // zeroed otherwise, so classes from an earlier call do not carry over.
        if (null == classWords || classWords.length != channelCount || classWords[0].length != totalPartials) {
            classWords = new int[channelCount][totalPartials];
        } else {
            for (int ch = 0; ch < channelCount; ch++) {
                clearArray(classWords[ch]);
            }
        }
        // The stream is read in pass, then partition group, then channel order, so reordering
        // these loops would take vectors from the wrong stream positions.
        for (int pass = 0; pass < 8; pass++) {
            int pos = 0;
            while (pos < totalPartials) {
                if (pass == 0) {
                    for (int ch = 0; ch < channelCount; ch++) {
                        if (!doNotDecode[ch]) {
                            // Splits the codeword into classDim base-classCount digits, most
                            // significant first, covering positions pos to pos+classDim-1. Digits
                            // past the last partition are divided out but not stored. With
                            // classCount 4 and classDim 2, codeword 9 gives class 2 at pos and
                            // class 1 at pos+1.
                            int temp = bitstream.codebookSet[classBook].decodeEntry(bitstream);
                            for (int i = classDim - 1; i >= 0; i--) {
                                if (pos + i < totalPartials) {
                                    classWords[ch][pos + i] = temp % classCount;
                                }
                                temp /= classCount;
                            }
                        }
                    }
                }
                // Each group covers classDim partitions, one per iteration, and interleaves the
                // channels within each partition.
                for (int i = 0; i < classDim; i++) {
                    for (int ch = 0; ch < channelCount; ch++) {
                        if (!doNotDecode[ch]) {
                            int classification = classWords[ch][pos];
                            // A negative entry means this class has no book on this pass, so the
                            // partition's samples are left as they are.
                            int book = books[classification * 8 + pass];
                            if (book >= 0) {
                                int offset = beginOffset + pos * partitionSize;
                                Codebook codebook = bitstream.codebookSet[book];
                                if (residueType == 0) {
                                    // Type 0 spreads each vector across the partition with stride
                                    // step. With partitionSize 8 and a 2-dimensional book, step is
                                    // 4, so the vector read at j=0 adds to offset+0 and offset+4.
                                    int step = partitionSize / codebook.dimensions;
                                    for (int j = 0; j < step; j++) {
                                        float[] vec = codebook.readVector(bitstream);
                                        for (int k = 0; k < codebook.dimensions; k++) {
                                            channels[ch].samples[offset + j + (k * step)] += vec[k];
                                        }
                                    }
                                } else if (residueType == 1 || residueType == 2) {
                                    // Types 1 and 2 add vector elements one after another; the j
                                    // test stops partway through a vector when the partition ends.
                                    int j = 0;
                                    while (j < partitionSize) {
                                        float[] vec = codebook.readVector(bitstream);
                                        for (int l = 0; l < codebook.dimensions && j < partitionSize; l++) {
                                            channels[ch].samples[offset + j] += vec[l];
                                            j++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    pos++;
                    // Ends the group early at the last partition, so a totalPartials that classDim
                    // does not divide evenly never reads past the end.
                    if (pos >= totalPartials) {
                        break;
                    }
                }
            }
        }
        // Returns the array that was passed in, with its samples changed in place.
        return channels;
    }

    /**
     * Follows the same steps, and gives the same result, as decodeResidueCoupled.
     */
    ChannelState[] decodeResidueMono(ChannelState[] channels, int n, boolean[] doNotDecode) {
        int channelCount = channels.length;
        for (int ch = 0; ch < channelCount; ch++) {
            if (!doNotDecode[ch]) {
                for (int i = 0; i < n; i++) {
                    channels[ch].samples[i] = 0.0F;
                }
            }
        }
        int classDim = bitstream.codebookSet[classBook].dimensions;
        int totalPartials = Math.max(0, Math.min(endPosition, n) - beginOffset) / partitionSize;
        if (null == classWords || classWords.length != channelCount || classWords[0].length != totalPartials) {
            classWords = new int[channelCount][totalPartials];
        } else {
            for (int ch = 0; ch < channelCount; ch++) {
                clearArray(classWords[ch]);
            }
        }
        for (int pass = 0; pass < 8; pass++) {
            int pos = 0;
            while (pos < totalPartials) {
                if (pass == 0) {
                    for (int ch = 0; ch < channelCount; ch++) {
                        if (!doNotDecode[ch]) {
                            int temp = bitstream.codebookSet[classBook].decodeEntry(bitstream);
                            for (int i = classDim - 1; i >= 0; i--) {
                                if (pos + i < totalPartials) {
                                    classWords[ch][pos + i] = temp % classCount;
                                }
                                temp /= classCount;
                            }
                        }
                    }
                }
                for (int i = 0; i < classDim; i++) {
                    for (int ch = 0; ch < channelCount; ch++) {
                        if (!doNotDecode[ch]) {
                            int classification = classWords[ch][pos];
                            int book = books[classification * 8 + pass];
                            if (book >= 0) {
                                int offset = beginOffset + pos * partitionSize;
                                Codebook codebook = bitstream.codebookSet[book];
                                if (residueType == 0) {
                                    int step = partitionSize / codebook.dimensions;
                                    for (int j = 0; j < step; j++) {
                                        float[] vec = codebook.readVector(bitstream);
                                        for (int k = 0; k < codebook.dimensions; k++) {
                                            channels[ch].samples[offset + j + (k * step)] += vec[k];
                                        }
                                    }
                                } else if (residueType == 1 || residueType == 2) {
                                    int j = 0;
                                    while (j < partitionSize) {
                                        float[] vec = codebook.readVector(bitstream);
                                        for (int l = 0; l < codebook.dimensions && j < partitionSize; l++) {
                                            channels[ch].samples[offset + j] += vec[l];
                                            j++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    pos++;
                    if (pos >= totalPartials) {
                        break;
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Follows the same steps as decodeResidueCoupled, and the notes there apply here line for
     * line.
     */
    ChannelState[] decodeResidue(ChannelState[] channels, int n, boolean[] doNotDecode) {
        int channelCount = channels.length;
        for (int ch = 0; ch < channelCount; ch++) {
            if (!doNotDecode[ch]) {
                for (int i = 0; i < n; i++) {
                    channels[ch].samples[i] = 0.0F;
                }
            }
        }
        int classDim = bitstream.codebookSet[classBook].dimensions;
        // As in the other decode methods, a range no longer than one partition yields zero
        // partitions, and the passes then read nothing from the stream.
        int totalPartials = Math.max(0, Math.min(endPosition, n) - beginOffset) / partitionSize;
        if (null == classWords || classWords.length != channelCount || classWords[0].length != totalPartials) {
            classWords = new int[channelCount][totalPartials];
        } else {
            for (int ch = 0; ch < channelCount; ch++) {
                clearArray(classWords[ch]);
            }
        }
        for (int pass = 0; pass < 8; pass++) {
            int pos = 0;
            while (pos < totalPartials) {
                if (pass == 0) {
                    for (int ch = 0; ch < channelCount; ch++) {
                        if (!doNotDecode[ch]) {
                            int temp = bitstream.codebookSet[classBook].decodeEntry(bitstream);
                            for (int i = classDim - 1; i >= 0; i--) {
                                if (pos + i < totalPartials) {
                                    classWords[ch][pos + i] = temp % classCount;
                                }
                                temp /= classCount;
                            }
                        }
                    }
                }
                for (int i = 0; i < classDim; i++) {
                    for (int ch = 0; ch < channelCount; ch++) {
                        if (!doNotDecode[ch]) {
                            int classification = classWords[ch][pos];
                            int book = books[classification * 8 + pass];
                            if (book >= 0) {
                                int offset = beginOffset + pos * partitionSize;
                                Codebook codebook = bitstream.codebookSet[book];
                                if (residueType == 0) {
                                    int step = partitionSize / codebook.dimensions;
                                    for (int j = 0; j < step; j++) {
                                        float[] vec = codebook.readVector(bitstream);
                                        for (int k = 0; k < codebook.dimensions; k++) {
                                            channels[ch].samples[offset + j + (k * step)] += vec[k];
                                        }
                                    }
                                } else if (residueType == 1 || residueType == 2) {
                                    int j = 0;
                                    while (j < partitionSize) {
                                        float[] vec = codebook.readVector(bitstream);
                                        for (int l = 0; l < codebook.dimensions && j < partitionSize; l++) {
                                            channels[ch].samples[offset + j] += vec[l];
                                            j++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    pos++;
                    if (pos >= totalPartials) {
                        break;
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Zeroes every element in place and returns at once for null; zeroArray, fillZeros and
     * clearArray do the same.
     */
    void resetArray(int[] arr) {
        if (null == arr) {
            return;
        }
        for (int i = 0; i < arr.length; i++) {
            arr[i] = 0;
        }
    }

    void zeroArray(int[] arr) {
        if (null == arr) {
            return;
        }
        for (int i = 0; i < arr.length; i++) {
            arr[i] = 0;
        }
    }

    void fillZeros(int[] arr) {
        if (null == arr) {
            return;
        }
        for (int i = 0; i < arr.length; i++) {
            arr[i] = 0;
        }
    }

    /**
     * This is the zeroing helper the decode methods call, once for each channel row when
     * classWords is reused.
     */
    void clearArray(int[] arr) {
        if (null == arr) {
            return;
        }
        for (int i = 0; i < arr.length; i++) {
            arr[i] = 0;
        }
    }

    /**
     * Makes the same reads, in the same order, into the same fields as parseHeader.
     */
    void setupResidue(Attenuation stream) {
        bitstream = stream;
        residueType = stream.readBits(16);
        beginOffset = stream.readBits(24);
        endPosition = stream.readBits(24);
        partitionSize = stream.readBits(24) + 1;
        classCount = stream.readBits(6) + 1;
        classBook = stream.readBits(8);
        if (null == cascade || cascade.length != classCount) {
            cascade = new int[classCount];
        }
        for (int i = 0; i < classCount; i++) {
            int val = 0;
            int bits = stream.readBits(3);
            boolean skip = stream.readBit() != 0;
            if (skip) {
                val = stream.readBits(5);
            }
            cascade[i] = val << 3 | bits;
        }
        if (null == books || books.length != classCount * 8) {
            books = new int[classCount * 8];
        }
        for (int i = 0; i < classCount * 8; i++) {
            books[i] = (cascade[i >> 3] & 1 << (i & 7)) != 0 ? stream.readBits(8) : -1;
        }
    }

    /**
     * Makes the same reads, in the same order, into the same fields as parseHeader.
     */
    void readSetup(Attenuation stream) {
        bitstream = stream;
        residueType = stream.readBits(16);
        beginOffset = stream.readBits(24);
        endPosition = stream.readBits(24);
        partitionSize = stream.readBits(24) + 1;
        classCount = stream.readBits(6) + 1;
        classBook = stream.readBits(8);
        if (null == cascade || cascade.length != classCount) {
            cascade = new int[classCount];
        }
        for (int i = 0; i < classCount; i++) {
            int val = 0;
            int bits = stream.readBits(3);
            boolean skip = stream.readBit() != 0;
            if (skip) {
                val = stream.readBits(5);
            }
            cascade[i] = val << 3 | bits;
        }
        if (null == books || books.length != classCount * 8) {
            books = new int[classCount * 8];
        }
        for (int i = 0; i < classCount * 8; i++) {
            books[i] = (cascade[i >> 3] & 1 << (i & 7)) != 0 ? stream.readBits(8) : -1;
        }
    }

    /**
     * Makes the same reads, in the same order, into the same fields as parseHeader.
     */
    void readConfig(Attenuation stream) {
        bitstream = stream;
        residueType = stream.readBits(16);
        beginOffset = stream.readBits(24);
        endPosition = stream.readBits(24);
        partitionSize = stream.readBits(24) + 1;
        classCount = stream.readBits(6) + 1;
        classBook = stream.readBits(8);
        if (null == cascade || cascade.length != classCount) {
            cascade = new int[classCount];
        }
        for (int i = 0; i < classCount; i++) {
            int val = 0;
            int bits = stream.readBits(3);
            boolean skip = stream.readBit() != 0;
            if (skip) {
                val = stream.readBits(5);
            }
            cascade[i] = val << 3 | bits;
        }
        if (null == books || books.length != classCount * 8) {
            books = new int[classCount * 8];
        }
        for (int i = 0; i < classCount * 8; i++) {
            books[i] = (cascade[i >> 3] & 1 << (i & 7)) != 0 ? stream.readBits(8) : -1;
        }
    }

    /**
     * Leaves every field unset. A setup reader must run before any decode call, since decoding
     * dereferences bitstream and books.
     */
    VorbisResidue() {}
}
