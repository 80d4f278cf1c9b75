package com.lorvotor.controls;

/**
 * Encodes the Data of a QR code barcode into its module matrix: mode segments after the ECI and
 * FNC1 headers, the smallest version that holds them, Reed-Solomon codewords, the function
 * patterns and the mask with the lowest penalty.
 */
class QRCodeEncoder extends BarcodeEncodedAlgorithm
{
	private static final String QRAlphanumericChars = BarcodeAlgorithm.AlphanumericChars + " $%*+-./:";

	private static final int MinEciNumber = -1;
	private static final int MaxEciNumber = 999999;
	private static final int ShiftJisEciNumber = 20;
	private static final int MaxVersion = 40;
	private static final int Unset = -2;
	private static final int FormatGenerator = 0x537;
	private static final int FormatXorMask = 0x5412;
	private static final int VersionGenerator = 0x1F25;
	private static final int PadCodeword1 = 0xEC;
	private static final int PadCodeword2 = 0x11;

	// Segment modes in the order of the cost and bit tables below.
	private static final QRModeIndicator[] SegmentModes = new QRModeIndicator[] { QRModeIndicator.NUMERIC, QRModeIndicator.ALPHANUMERIC, QRModeIndicator.BYTE1, QRModeIndicator.KANJI };
	private static final int Numeric = 0;
	private static final int Alphanumeric = 1;
	private static final int Byte = 2;
	private static final int Kanji = 3;

	// Character count indicator bits by segment mode, for versions 1-9, 10-26 and 27-40.
	private static final int[][] CharCountBits = new int[][] { { 10, 12, 14 }, { 9, 11, 13 }, { 8, 16, 16 }, { 8, 10, 12 } };

	// The two format bits of each QRCodeErrorCorrectionLevel value.
	private static final int[] FormatLevelBits = new int[] { 1, 0, 3, 2 };

	// Error correction codewords per block, by QRCodeErrorCorrectionLevel value and version.
	private static final int[][] EcCodewordsPerBlock = new int[][]
	{
		{ 0, 7, 10, 15, 20, 26, 18, 20, 24, 30, 18, 20, 24, 26, 30, 22, 24, 28, 30, 28, 28, 28, 28, 30, 30, 26, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30 },
		{ 0, 10, 16, 26, 18, 24, 16, 18, 22, 22, 26, 30, 22, 22, 24, 24, 28, 28, 26, 26, 26, 26, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28, 28 },
		{ 0, 13, 22, 18, 26, 18, 24, 18, 22, 20, 24, 28, 26, 24, 20, 30, 24, 28, 28, 26, 30, 28, 30, 30, 30, 30, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30 },
		{ 0, 17, 28, 22, 16, 22, 28, 26, 26, 24, 28, 24, 28, 22, 24, 24, 30, 28, 28, 26, 28, 30, 24, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30 }
	};

	// Error correction blocks, by QRCodeErrorCorrectionLevel value and version.
	private static final int[][] EcBlocks = new int[][]
	{
		{ 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6, 7, 8, 8, 9, 9, 10, 12, 12, 12, 13, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 24, 25 },
		{ 0, 1, 1, 1, 2, 2, 4, 4, 4, 5, 5, 5, 8, 9, 9, 10, 10, 11, 13, 14, 16, 17, 17, 18, 20, 21, 23, 25, 26, 28, 29, 31, 33, 35, 37, 38, 40, 43, 45, 47, 49 },
		{ 0, 1, 1, 2, 2, 4, 4, 6, 6, 8, 8, 8, 10, 12, 16, 12, 17, 16, 18, 21, 20, 23, 23, 25, 27, 29, 34, 34, 35, 38, 40, 43, 45, 48, 51, 53, 56, 59, 62, 65, 68 },
		{ 0, 1, 1, 2, 4, 4, 4, 5, 6, 8, 8, 11, 11, 16, 16, 18, 16, 19, 21, 25, 25, 25, 34, 30, 32, 35, 37, 40, 42, 45, 48, 51, 54, 57, 60, 63, 66, 70, 74, 77, 81 }
	};

	private XamQRCodeBarcodeImplementation _qrCodeBarcode;

	// the bit stream being written
	private int[] _bits;
	private int _bitCount;

	public QRCodeEncoder(XamQRCodeBarcodeImplementation barcode)
	{
		super(barcode);
		this._qrCodeBarcode = barcode;
	}

	/**
	 * An application indicator is one letter a-z or A-Z, or two digits 00-99.
	 */
	public static boolean isApplicationIndicatorValid(String applicationIndicator)
	{
		if (StringHelper.isNullOrEmpty(applicationIndicator))
		{
			return false;
		}

		if (applicationIndicator.length() == 1)
		{
			char c = applicationIndicator.charAt(0);
			return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
		}

		return BarcodeAlgorithm.validateNumericCodeLength(applicationIndicator, 2);
	}

	/**
	 * -1 means no ECI; 0 to 999999 are ECI assignment numbers.
	 */
	public static boolean isEciInRange(int eciNumber)
	{
		return eciNumber >= QRCodeEncoder.MinEciNumber && eciNumber <= QRCodeEncoder.MaxEciNumber;
	}

	/**
	 * Returns the symbol as matrix[column][row], 1 for a dark module and 0 for a light one, without
	 * the quiet zone.
	 */
	public int[][] encodeData()
	{
		String data = this._qrCodeBarcode.getData();
		int level = this._qrCodeBarcode.getErrorCorrectionLevel().getValue();
		int eciNumber = this._qrCodeBarcode.getEciNumber();
		String encodingName = BarcodeAlgorithm.encodingNameByEci.getItem(eciNumber);
		Encoding encoding = encodingName == null ? null : this.getEncoding(encodingName);
		if (encoding == null)
		{
			throw new ExtendedIllegalArgumentException(SR.getString("NotSupportedEncoding").replace("{0}", "ECI").replace("{1}", NumberUtil.intToString(eciNumber)));
		}

		// The segments and the bits they take depend on the version only through the character
		// count lengths, so the stream is built once for each of the three version groups.
		int[][] streams = new int[3][];
		int[][] charCosts = this.getCharCosts(data, encoding);
		for (int group = 0; group < 3; group++)
		{
			EncodingSequence sequence = this.createSequence(data, charCosts, group);
			this.writeStream(data, encoding, sequence, group);
			streams[group] = new int[this._bitCount];
			System.arraycopy(this._bits, 0, streams[group], 0, this._bitCount);
		}

		int version = this.chooseVersion(data, encoding, charCosts, streams, level);
		int[] codewords = this.createDataCodewords(streams[QRCodeEncoder.getVersionGroup(version)], QRCodeEncoder.getDataCodewordsCount(version, level));

		int numBlocks = QRCodeEncoder.EcBlocks[level][version];
		int totalCodewords = QRCodeEncoder.getTotalCodewordsCount(version);
		// Short blocks come first; the last totalCodewords % numBlocks blocks hold one more data
		// codeword.
		int[] blockSizes = new int[numBlocks];
		for (int i = 0; i < numBlocks; i++)
		{
			blockSizes[i] = totalCodewords / numBlocks + (i >= numBlocks - totalCodewords % numBlocks ? 1 : 0);
		}

		QRReedSolomon reedSolomon = new QRReedSolomon();
		int[] allCodewords = reedSolomon.generateErrorCorrectionCodewords(codewords, QRCodeEncoder.EcCodewordsPerBlock[level][version], blockSizes, codewords.length, totalCodewords);

		return this.createMatrix(allCodewords, version, level);
	}

	private int chooseVersion(String data, Encoding encoding, int[][] charCosts, int[][] streams, int level)
	{
		SizeVersion sizeVersion = this._qrCodeBarcode.getSizeVersion();
		if (sizeVersion != SizeVersion.UNDEFINED)
		{
			int version = sizeVersion.getValue();
			if (streams[QRCodeEncoder.getVersionGroup(version)].length > QRCodeEncoder.getDataCodewordsCount(version, level) * 8)
			{
				throw new ExtendedIllegalArgumentException(SR.getString("InvalidVersion"));
			}

			return version;
		}

		for (int version = 1; version <= QRCodeEncoder.MaxVersion; version++)
		{
			if (streams[QRCodeEncoder.getVersionGroup(version)].length <= QRCodeEncoder.getDataCodewordsCount(version, level) * 8)
			{
				return version;
			}
		}

		// The message names how many leading characters of this data the largest symbol holds.
		int fitting = 0;
		int tooMany = data.length();
		while (tooMany - fitting > 1)
		{
			int middle = (fitting + tooMany) / 2;
			String prefix = data.substring(0, middle);
			this.writeStream(prefix, encoding, this.createSequence(prefix, charCosts, 2), 2);
			if (this._bitCount <= QRCodeEncoder.getDataCodewordsCount(QRCodeEncoder.MaxVersion, level) * 8)
			{
				fitting = middle;
			}
			else
			{
				tooMany = middle;
			}
		}

		throw new ExtendedIllegalArgumentException(SR.getString("MaxLength").replace("{0}", NumberUtil.intToString(data.length())).replace("{1}", NumberUtil.intToString(fitting)));
	}

	/**
	 * Sixths of a bit each character costs in each segment mode, or -1 where the mode cannot hold
	 * it.
	 */
	private int[][] getCharCosts(String data, Encoding encoding)
	{
		int length = data.length();
		Encoding shiftJis = this.getEncoding(BarcodeAlgorithm.encodingNameByEci.getItem(QRCodeEncoder.ShiftJisEciNumber));
		int[][] charCosts = new int[length][4];
		for (int i = 0; i < length; i++)
		{
			char c = data.charAt(i);
			charCosts[i][QRCodeEncoder.Numeric] = c >= '0' && c <= '9' ? 20 : -1;
			charCosts[i][QRCodeEncoder.Alphanumeric] = QRCodeEncoder.QRAlphanumericChars.indexOf(c) >= 0 ? (c == '%' && this._qrCodeBarcode.getFnc1Mode() != Fnc1Mode.NONE ? 66 : 33) : -1;
			charCosts[i][QRCodeEncoder.Kanji] = QRCodeEncoder.getKanjiValue(shiftJis, c) >= 0 ? 78 : -1;
			// The bytes of a surrogate pair are counted at its first char.
			if (Character.isLowSurrogate(c) && i > 0 && Character.isHighSurrogate(data.charAt(i - 1)))
			{
				charCosts[i][QRCodeEncoder.Byte] = 0;
			}
			else
			{
				String text = Character.isHighSurrogate(c) && i + 1 < length ? data.substring(i, i + 2) : data.substring(i, i + 1);
				byte[] bytes = encoding.getBytes(text);
				// an encoder writes '?' for a character its charset lacks
				boolean replaced = bytes.length == 1 && bytes[0] == '?' && c != '?';
				charCosts[i][QRCodeEncoder.Byte] = replaced ? -1 : bytes.length * 48;
			}
		}

		return charCosts;
	}

	/**
	 * Splits the data into mode segments. A set EncodingMode takes all the data in that mode.
	 * Otherwise each character gets the mode that makes the whole stream shortest, the cost of a
	 * mode switch included.
	 */
	private EncodingSequence createSequence(String data, int[][] charCosts, int group)
	{
		int length = data.length();
		IList modes = new List__1<QRModeIndicator>(new TypeInfo(QRModeIndicator.class));
		IntList counts = new IntList();

		EncodingMode encodingMode = this._qrCodeBarcode.getEncodingMode();
		if (encodingMode != EncodingMode.UNDEFINED)
		{
			int mode = encodingMode.getValue() - 1;
			for (int i = 0; i < length; i++)
			{
				if (charCosts[i][mode] < 0)
				{
					throw new ExtendedIllegalArgumentException(SR.getString("UnencodableCharacter").replace("{0}", data.substring(i, i + 1)));
				}
			}

			modes.addObject(QRCodeEncoder.SegmentModes[mode]);
			counts.add(length);
			return new EncodingSequence(modes, counts);
		}

		// cost[i][m]: the cheapest stream for the first i chars whose last char is in mode m.
		int[][] cost = new int[length + 1][4];
		int[][] previousMode = new int[length + 1][4];
		for (int i = 1; i <= length; i++)
		{
			for (int mode = 0; mode < 4; mode++)
			{
				cost[i][mode] = Integer.MAX_VALUE;
				int charCost = charCosts[i - 1][mode];
				if (charCost < 0)
				{
					continue;
				}

				int headerCost = (4 + QRCodeEncoder.CharCountBits[mode][group]) * 6;
				if (i == 1)
				{
					cost[i][mode] = headerCost + charCost;
					previousMode[i][mode] = -1;
					continue;
				}

				for (int from = 0; from < 4; from++)
				{
					if (cost[i - 1][from] == Integer.MAX_VALUE)
					{
						continue;
					}

					int total = cost[i - 1][from] + charCost + (from == mode ? 0 : headerCost);
					if (total < cost[i][mode])
					{
						cost[i][mode] = total;
						previousMode[i][mode] = from;
					}
				}
			}
		}

		int lastMode = -1;
		for (int mode = 0; mode < 4; mode++)
		{
			if (cost[length][mode] != Integer.MAX_VALUE && (lastMode < 0 || cost[length][mode] < cost[length][lastMode]))
			{
				lastMode = mode;
			}
		}

		if (lastMode < 0)
		{
			int bad = 0;
			while (Math.max(Math.max(charCosts[bad][0], charCosts[bad][1]), Math.max(charCosts[bad][2], charCosts[bad][3])) >= 0)
			{
				bad++;
			}

			throw new ExtendedIllegalArgumentException(SR.getString("UnencodableCharacter").replace("{0}", data.substring(bad, bad + 1)));
		}

		// Walks back from the end, so segments are found last first.
		int[] segmentModes = new int[length];
		int[] segmentCounts = new int[length];
		int segments = 0;
		int mode = lastMode;
		int i = length;
		while (i > 0)
		{
			int count = 0;
			int from = mode;
			while (i > 0 && from == mode)
			{
				from = previousMode[i][mode];
				count++;
				i--;
			}

			segmentModes[segments] = mode;
			segmentCounts[segments] = count;
			segments++;
			mode = from;
		}

		for (int s = segments - 1; s >= 0; s--)
		{
			modes.addObject(QRCodeEncoder.SegmentModes[segmentModes[s]]);
			counts.add(segmentCounts[s]);
		}

		return new EncodingSequence(modes, counts);
	}

	/**
	 * Writes the ECI and FNC1 headers and every segment into the bit stream.
	 */
	private void writeStream(String data, Encoding encoding, EncodingSequence sequence, int group)
	{
		this._bits = new int[256];
		this._bitCount = 0;

		int eciNumber = this._qrCodeBarcode.getEciNumber();
		if (this._qrCodeBarcode.getEciHeaderDisplayMode() == HeaderDisplayMode.SHOW && eciNumber >= 0)
		{
			this.appendMode(QRModeIndicator.ECI);
			if (eciNumber < 128)
			{
				this.appendBits(eciNumber, 8);
			}
			else if (eciNumber < 16384)
			{
				this.appendBits(0x8000 | eciNumber, 16);
			}
			else
			{
				this.appendBits(0xC00000 | eciNumber, 24);
			}
		}

		Fnc1Mode fnc1Mode = this._qrCodeBarcode.getFnc1Mode();
		if (fnc1Mode == Fnc1Mode.GS1)
		{
			this.appendMode(QRModeIndicator.FNC1FIRST);
		}
		else if (fnc1Mode == Fnc1Mode.INDUSTRY)
		{
			this.appendMode(QRModeIndicator.FNC1SECOND);
			// Two digits give their value; a letter gives its ASCII code plus 100.
			String applicationIndicator = this._qrCodeBarcode.getApplicationIndicator();
			this.appendBits(applicationIndicator.length() == 2 ? Integer.parseInt(applicationIndicator) : applicationIndicator.charAt(0) + 100, 8);
		}

		Encoding shiftJis = this.getEncoding(BarcodeAlgorithm.encodingNameByEci.getItem(QRCodeEncoder.ShiftJisEciNumber));
		IEnumerator modes = sequence.getEncodingType().getEnumeratorObject();
		int start = 0;
		for (int s = 0; modes.moveNext(); s++)
		{
			int count = sequence.getBytesNumber().getItem(s);
			String text = data.substring(start, start + count);
			start += count;

			QRModeIndicator modeIndicator = (QRModeIndicator)modes.getCurrentObject();
			int mode = 0;
			while (QRCodeEncoder.SegmentModes[mode] != modeIndicator)
			{
				mode++;
			}

			// Under FNC1 a literal % is written as %%, since a single % stands for the separator.
			if (mode == QRCodeEncoder.Alphanumeric && fnc1Mode != Fnc1Mode.NONE)
			{
				text = text.replace("%", "%%");
			}

			int[] values;
			if (mode == QRCodeEncoder.Byte)
			{
				byte[] bytes = encoding.getBytes(text);
				values = new int[bytes.length];
				for (int i = 0; i < bytes.length; i++)
				{
					values[i] = bytes[i] & 0xFF;
				}
			}
			else
			{
				values = new int[text.length()];
				for (int i = 0; i < values.length; i++)
				{
					values[i] = mode == QRCodeEncoder.Kanji ? QRCodeEncoder.getKanjiValue(shiftJis, text.charAt(i)) : text.charAt(i);
				}
			}

			// A segment longer than its count field can hold goes out in several pieces.
			int countBits = QRCodeEncoder.CharCountBits[mode][group];
			int maxCount = (1 << countBits) - 1;
			for (int pieceStart = 0; pieceStart < values.length; pieceStart += maxCount)
			{
				int pieceLength = Math.min(maxCount, values.length - pieceStart);
				this.appendMode(modeIndicator);
				this.appendBits(pieceLength, countBits);
				this.appendSegmentData(mode, values, pieceStart, pieceLength);
			}
		}
	}

	private void appendSegmentData(int mode, int[] values, int start, int length)
	{
		int end = start + length;
		switch (mode)
		{
			case QRCodeEncoder.Numeric:
				// Three digits take 10 bits, two take 7 and one takes 4.
				for (int i = start; i < end; i += 3)
				{
					int digits = Math.min(3, end - i);
					int value = 0;
					for (int j = 0; j < digits; j++)
					{
						value = value * 10 + (values[i + j] - '0');
					}

					this.appendBits(value, digits * 3 + 1);
				}
				break;
			case QRCodeEncoder.Alphanumeric:
				// A pair takes 11 bits as 45 * first + second, a last single char takes 6.
				for (int i = start; i < end; i += 2)
				{
					int first = QRCodeEncoder.QRAlphanumericChars.indexOf((char)values[i]);
					if (i + 1 < end)
					{
						this.appendBits(first * 45 + QRCodeEncoder.QRAlphanumericChars.indexOf((char)values[i + 1]), 11);
					}
					else
					{
						this.appendBits(first, 6);
					}
				}
				break;
			case QRCodeEncoder.Byte:
				for (int i = start; i < end; i++)
				{
					this.appendBits(values[i], 8);
				}
				break;
			default:
				for (int i = start; i < end; i++)
				{
					this.appendBits(values[i], 13);
				}
				break;
		}
	}

	/**
	 * The mode indicator's decimal digits spell its four bits.
	 */
	private void appendMode(QRModeIndicator modeIndicator)
	{
		int bits = 0;
		int weight = 1;
		for (int value = modeIndicator.getValue(); value > 0; value /= 10)
		{
			bits += (value % 10) * weight;
			weight <<= 1;
		}

		this.appendBits(bits, 4);
	}

	private void appendBits(int value, int count)
	{
		if (this._bitCount + count > this._bits.length)
		{
			int[] bits = new int[(this._bitCount + count) * 2];
			System.arraycopy(this._bits, 0, bits, 0, this._bitCount);
			this._bits = bits;
		}

		for (int i = count - 1; i >= 0; i--)
		{
			this._bits[this._bitCount++] = (value >>> i) & 1;
		}
	}

	/**
	 * The 13-bit Kanji mode value of a Shift JIS double-byte character, or -1 when the character
	 * has none.
	 */
	private static int getKanjiValue(Encoding shiftJis, char c)
	{
		if (shiftJis == null || c < 0x80)
		{
			return -1;
		}

		byte[] bytes = shiftJis.getBytes(String.valueOf(c));
		if (bytes.length != 2)
		{
			return -1;
		}

		int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
		if (code >= 0x8140 && code <= 0x9FFC)
		{
			code -= 0x8140;
		}
		else if (code >= 0xE040 && code <= 0xEBBF)
		{
			code -= 0xC140;
		}
		else
		{
			return -1;
		}

		return (code >> 8) * 0xC0 + (code & 0xFF);
	}

	/**
	 * Adds the terminator, the zero bits up to a byte boundary and the alternating pad codewords.
	 */
	private int[] createDataCodewords(int[] bits, int dataCodewordsCount)
	{
		int[] codewords = new int[dataCodewordsCount];
		int bitCount = Math.min(bits.length + 4, dataCodewordsCount * 8);
		for (int i = 0; i < bits.length; i++)
		{
			codewords[i >> 3] |= bits[i] << (7 - (i & 7));
		}

		for (int i = (bitCount + 7) / 8; i < dataCodewordsCount; i++)
		{
			codewords[i] = (i - (bitCount + 7) / 8) % 2 == 0 ? QRCodeEncoder.PadCodeword1 : QRCodeEncoder.PadCodeword2;
		}

		return codewords;
	}

	private static int getVersionGroup(int version)
	{
		return version <= 9 ? 0 : (version <= 26 ? 1 : 2);
	}

	/**
	 * The modules left for codewords once the function patterns are placed, in whole bytes.
	 */
	private static int getTotalCodewordsCount(int version)
	{
		int modules = (16 * version + 128) * version + 64;
		if (version >= 2)
		{
			int alignments = version / 7 + 2;
			modules -= (25 * alignments - 10) * alignments - 55;
			if (version >= 7)
			{
				modules -= 36;
			}
		}

		return modules / 8;
	}

	private static int getDataCodewordsCount(int version, int level)
	{
		return QRCodeEncoder.getTotalCodewordsCount(version) - QRCodeEncoder.EcCodewordsPerBlock[level][version] * QRCodeEncoder.EcBlocks[level][version];
	}

	/**
	 * Centre coordinates of the alignment patterns along one axis: 6, then evenly spaced up to
	 * size - 7.
	 */
	private static int[] getAlignmentPositions(int version)
	{
		if (version == 1)
		{
			return new int[0];
		}

		int count = version / 7 + 2;
		int step = version == 32 ? 26 : (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
		int[] positions = new int[count];
		positions[0] = 6;
		for (int i = count - 1, position = version * 4 + 10; i >= 1; i--, position -= step)
		{
			positions[i] = position;
		}

		return positions;
	}

	private int[][] createMatrix(int[] codewords, int version, int level)
	{
		int size = version * 4 + 17;
		int[][] matrix = new int[size][size];
		for (int x = 0; x < size; x++)
		{
			for (int y = 0; y < size; y++)
			{
				matrix[x][y] = QRCodeEncoder.Unset;
			}
		}

		// timing patterns, partly covered by the finders below
		for (int i = 0; i < size; i++)
		{
			matrix[6][i] = (i + 1) % 2;
			matrix[i][6] = (i + 1) % 2;
		}

		// finder patterns with their light separators
		QRCodeEncoder.placeSquare(matrix, 3, 3, 4);
		QRCodeEncoder.placeSquare(matrix, size - 4, 3, 4);
		QRCodeEncoder.placeSquare(matrix, 3, size - 4, 4);

		int[] alignments = QRCodeEncoder.getAlignmentPositions(version);
		int last = alignments.length - 1;
		for (int i = 0; i < alignments.length; i++)
		{
			for (int j = 0; j < alignments.length; j++)
			{
				// the three corners with finder patterns
				if ((i == 0 && j == 0) || (i == 0 && j == last) || (i == last && j == 0))
				{
					continue;
				}

				QRCodeEncoder.placeSquare(matrix, alignments[i], alignments[j], 2);
			}
		}

		// reserves the format areas; the bits of the chosen mask replace these
		QRCodeEncoder.placeFormatBits(matrix, level, 0);

		if (version >= 7)
		{
			int versionBits = (version << 12) | Bch.getBchCode(version, QRCodeEncoder.VersionGenerator);
			for (int i = 0; i < 18; i++)
			{
				int bit = (versionBits >>> i) & 1;
				matrix[size - 11 + i % 3][i / 3] = bit;
				matrix[i / 3][size - 11 + i % 3] = bit;
			}
		}

		// Codewords run in two-module columns from the right, zigzagging up and down and skipping
		// the vertical timing pattern. Modules left after the last codeword stay light.
		boolean[][] isData = new boolean[size][size];
		int bitIndex = 0;
		for (int right = size - 1; right >= 1; right -= 2)
		{
			if (right == 6)
			{
				right = 5;
			}

			boolean upward = ((right + 1) & 2) == 0;
			for (int vertical = 0; vertical < size; vertical++)
			{
				int y = upward ? size - 1 - vertical : vertical;
				for (int j = 0; j < 2; j++)
				{
					int x = right - j;
					if (matrix[x][y] != QRCodeEncoder.Unset)
					{
						continue;
					}

					isData[x][y] = true;
					matrix[x][y] = 0;
					if (bitIndex < codewords.length * 8)
					{
						matrix[x][y] = (codewords[bitIndex >> 3] >>> (7 - (bitIndex & 7))) & 1;
						bitIndex++;
					}
				}
			}
		}

		int[][] best = null;
		int bestPenalty = Integer.MAX_VALUE;
		for (int mask = QRMask.MinMaskIndex; mask <= QRMask.MaxMaskIndex; mask++)
		{
			int[][] masked = new int[size][];
			for (int x = 0; x < size; x++)
			{
				masked[x] = matrix[x].clone();
				for (int y = 0; y < size; y++)
				{
					if (isData[x][y] && QRMask.shouldMaskTheBit(mask, y, x))
					{
						masked[x][y] ^= 1;
					}
				}
			}

			QRCodeEncoder.placeFormatBits(masked, level, mask);
			int penalty = QRMask.getPenalty(masked);
			if (penalty < bestPenalty)
			{
				bestPenalty = penalty;
				best = masked;
			}
		}

		return best;
	}

	/**
	 * Draws square rings around a centre out to the given radius, clipped at the symbol's edge.
	 * Radius 4 gives a finder pattern (rings 0, 1 and 3 dark) with its light separator, radius 2
	 * an alignment pattern (rings 0 and 2 dark).
	 */
	private static void placeSquare(int[][] matrix, int centerX, int centerY, int radius)
	{
		for (int dx = -radius; dx <= radius; dx++)
		{
			for (int dy = -radius; dy <= radius; dy++)
			{
				int x = centerX + dx;
				int y = centerY + dy;
				if (x < 0 || y < 0 || x >= matrix.length || y >= matrix.length)
				{
					continue;
				}

				int distance = Math.max(Math.abs(dx), Math.abs(dy));
				matrix[x][y] = radius == 2 ? (distance == 1 ? 0 : 1) : (distance == 2 || distance == 4 ? 0 : 1);
			}
		}
	}

	/**
	 * Places both copies of the 15 format bits (level and mask, BCH protected and masked) and the
	 * dark module.
	 */
	private static void placeFormatBits(int[][] matrix, int level, int mask)
	{
		int size = matrix.length;
		int data = (QRCodeEncoder.FormatLevelBits[level] << 3) | mask;
		int bits = ((data << 10) | Bch.getBchCode(data, QRCodeEncoder.FormatGenerator)) ^ QRCodeEncoder.FormatXorMask;

		for (int i = 0; i <= 5; i++)
		{
			matrix[8][i] = (bits >>> i) & 1;
		}

		matrix[8][7] = (bits >>> 6) & 1;
		matrix[8][8] = (bits >>> 7) & 1;
		matrix[7][8] = (bits >>> 8) & 1;
		for (int i = 9; i < 15; i++)
		{
			matrix[14 - i][8] = (bits >>> i) & 1;
		}

		for (int i = 0; i < 8; i++)
		{
			matrix[size - 1 - i][8] = (bits >>> i) & 1;
		}

		for (int i = 8; i < 15; i++)
		{
			matrix[8][size - 15 + i] = (bits >>> i) & 1;
		}

		matrix[8][size - 8] = 1;
	}
}
