/*
 * Arithmetic over a finite field of characteristic 2 whose size is _gfInstance, using log and
 * antilog tables, plus polynomials over that field stored as int arrays with the highest-degree
 * coefficient at index 0. Addition and subtraction are XOR and need no tables. createLogArrays
 * must run before any multiplication, division, inverse or table lookup, because log and aLog stay
 * null until then. The polynomial sum and product are built on the element methods.
 */
package com.lorvotor.controls;

class GfArithmetics {

	private int _gfInstance;

	/**
	 * log[v] is the exponent i for which aLog[i] equals v; log[0] holds 1 - size because zero has
	 * no logarithm.
	 */
	int[] log;
	int[] aLog;

	public GfArithmetics(final int gfInstance) {
		setGfInstance(gfInstance);
	}

	public int
		setGfInstance(final int value) {
		this._gfInstance = value;
		return value;
	}

	public int getGfInstance() {
		return _gfInstance;
	}

	/**
	 * Each step doubles the previous power and, once the result reaches the field size, XORs in
	 * prim to reduce it. Example with size 8 and prim 11: aLog becomes 1,2,4,3,6,7,5,1, and log[1]
	 * ends as 7 because aLog[7] wraps back to 1.
	 */
	public void createLogArrays(final int prim) {
		log = new int[this.getGfInstance()];
		aLog = new int[this.getGfInstance()];
		log[0] = 1 - this.getGfInstance();
		aLog[0] = 1;
		for (int i = 1; i < this.getGfInstance(); i++) {
			aLog[i] = aLog[i - 1] * 2;
			if (aLog[i] >= this.getGfInstance()) {
				aLog[i] = aLog[i] ^ prim;
			}
			log[aLog[i]] = i;
		}
	}

	public static int[] sum(int[] aArray, int[] bArray) {
		// test aArray to have higher degree then bArray
		int[] sum;
		if (aArray.length <= bArray.length) {
			int[] tempArr = aArray;
			aArray = bArray;
			bArray = tempArr;
		}
		// Coefficients line up at the low-degree end, so the first offset entries of the longer
		// array are copied through unchanged.
		int offset = aArray.length - bArray.length;
		sum = new int[aArray.length];
		System.arraycopy(aArray, 0, sum, 0, offset);
		for (int i = offset; i < aArray.length; i++) {
			sum[i] = sum(bArray[i - offset], aArray[i]);
		}
		// Cancelled top coefficients can leave leading zeros; for example [1,2] plus [1,3] gives
		// [0,1], which is trimmed to [1].
		sum = removeLeadingZeros(sum);
		return sum;
	}

	public static byte sum(byte a, byte b) {
		return (byte) (a ^ b);
	}

	public static int sum(int a, int b) {
		return a ^ b;
	}

	/**
	 * Unlike the polynomial sum, the arrays line up at index 0 and the tail of the longer one is
	 * kept; both inputs are copied and left unchanged.
	 */
	public static byte[] calculateSumOfBits(byte[] aArray, byte[] bArray) {
		// aArrayTemp holds the longer array, bArrayTemp the shorter one
		byte[] aArrayTemp;
		byte[] bArrayTemp;
		byte[] bitSum;
		if (aArray.length > bArray.length) {
			aArrayTemp = new byte[aArray.length];
			System.arraycopy(aArray, 0, aArrayTemp, 0, aArray.length);
			bArrayTemp = new byte[bArray.length];
			System.arraycopy(bArray, 0, bArrayTemp, 0, bArray.length);
		} else {
			aArrayTemp = new byte[bArray.length];
			System.arraycopy(bArray, 0, aArrayTemp, 0, bArray.length);
			bArrayTemp = new byte[aArray.length];
			System.arraycopy(aArray, 0, bArrayTemp, 0, aArray.length);
		}
		int bitCountA = aArrayTemp.length;
		int bitCountB = bArrayTemp.length;
		bitSum = new byte[bitCountA];
		for (int i = 0; i < bitCountA; i++) {
			if (i < bitCountB) {
				bitSum[i] = sum(aArrayTemp[i], bArrayTemp[i]);
			} else {
				bitSum[i] = aArrayTemp[i];
			}
		}
		return bitSum;
	}

	public static int difference(int a, int b) {
		return sum(a, b);
	}

	public int product(int a, int b) {
		if (a != 0 && b != 0) {
			int p1 = log[a];
			int p2 = log[b];
			// Exponents add modulo size - 1. With size 8, 3 times 6 has logs 3 and 4, (3+4)%7 = 0,
			// so the result is aLog[0] = 1.
			return aLog[(p1 + p2) % (this.getGfInstance() - 1)];
		} else {
			return 0;
		}
	}

	public int[] product(int[] aArray, int[] bArray) {
		int[] product;
		if (aArray.length < 1 || bArray.length < 1) {
			return null;
		} else if ((aArray.length == 1 && aArray[0] == 0)
				|| (bArray.length == 1 && bArray[0] == 0)) {
			return new int[] { 0 };
		}
		int aDegree = aArray.length;
		int bDegree = bArray.length;
		// This is a convolution: coefficient i of a times coefficient j of b is added into index
		// i+j.
		product = new int[aDegree + bDegree - 1];

		for (int i = 0; i < aDegree; i++) {
			for (int j = 0; j < bDegree; j++) {
				int index = i + j;
				product[index] = sum(product[index],
						this.product(aArray[i], bArray[j]));
			}
		}
		return product;
	}

	public int[] product(int[] multArray, int multiplier) {
		int[] product;
		if (multiplier == 0) {
			return new int[] { 0 };
		}
		if (multiplier == 1) {
			// The input array itself is returned, not a copy.
			return multArray;
		}
		product = new int[multArray.length];
		for (int i = 0; i < product.length; i++) {
			product[i] = this.product(multArray[i], multiplier);
		}
		return product;
	}

	public int quotient(int aMain, int aDenominator) {
		if (aDenominator == 0) {
			return 1 - this.getGfInstance();
		}
		if (aMain == 0) {
			return 0;
		} else {
			// Adding size - 1 keeps the exponent difference non-negative before the modulo.
			return aLog[(log[aMain] - log[aDenominator] + (this
					.getGfInstance() - 1)) % (this.getGfInstance() - 1)];
		}
	}

	public int inverse(int a) {
		if (a == 0) {
			throw new RuntimeException();
		} else {
			return aLog[255 - log[a]];
		}
	}

	public int getALog(final int index) {
		if (this.aLog.length <= index || index < 0) {
			throw new ExtendedIllegalArgumentException("Invalid index!");
		} else {
			return this.aLog[index];
		}

	}

	public int getLog(final int index) {
		if (this.log.length <= index || index < 0) {
			throw new ExtendedIllegalArgumentException("Invalid index!");
		} else {
			return this.log[index];
		}
	}

	private static int[] removeLeadingZeros(int[] aPolynom) {
		int maxIndex = aPolynom.length - 1;
		if (maxIndex > 0) {
			if (aPolynom[0] == 0) {
				int i = 1;
				while (i <= maxIndex && aPolynom[i] == 0) {
					i++;
				}
				if (i == maxIndex + 1) {
					return new int[] { 0 };
				} else {
					int[] temp = new int[maxIndex + 1 - i];
					System.arraycopy(aPolynom, i, temp, 0, temp.length);
					aPolynom = temp;
				}
			}
		}
		return aPolynom;
	}
}
