package com.lorvotor.controls;

class Bch {
    Bch() {
    }

    // Polynomial division over GF(2): shifts data by the generator's degree and returns the remainder.
    public static int getBchCode(int data, int generator) {
        int mask = getMostSignificantBitSet(generator);
        int encoded = data << (mask - 1);
        // Example: data 5, generator 11 (0b1011), mask 4. Encoded is 40 (0b101000); one XOR with
        // 0b101100 leaves 4.
        while (getMostSignificantBitSet(encoded) >= mask) {
            encoded ^= generator << (getMostSignificantBitSet(encoded) - mask);
        }
        return encoded;
    }

    /**
     * Bit length: 0 gives 0, 11 gives 4.
     */
    private static int getMostSignificantBitSet(int value) {
        int mostSignificantBitSet;
        for (mostSignificantBitSet = 0; value != 0; mostSignificantBitSet++) {
            value >>= 1;
        }
        return mostSignificantBitSet;
    }
}
