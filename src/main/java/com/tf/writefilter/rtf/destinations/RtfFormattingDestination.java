/*
 * Tracks the character formatting of RTF text as a stack of HyperlinkProps, changed by the
 * reader's control words. handleControlWord and handleControlWordParam write flags and values onto
 * the top entry, looking up fonts, colors and styles in the reader's tables by the word's
 * parameter. Border, shading and font info are also cached in fields; buildCurrentProperties
 * writes them back onto the top entry. onBeginText pushes a copy of the top and onEndText pops it,
 * so formatting set inside a run is dropped when it ends. If any stack operation finds the stack
 * empty, it sets the reader's stopped flag instead of failing.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.common.i18n.LanguageIds;
import com.tf.common.i18n.LocaleUtil;
import com.tf.writefilter.DebugLog;
import com.tf.writefilter.rtf.ControlWord;
import com.tf.writefilter.rtf.RTFReader;
import com.tf.writefilter.rtf.util.CodePage;
import com.tf.writefilter.rtf.util.ElementStack;
import com.tf.writefilter.xmlmodel.BorderReference;
import com.tf.writefilter.xmlmodel.w.BaseStyle;
import com.tf.writefilter.xmlmodel.w.CharacterStyle;
import com.tf.writefilter.xmlmodel.w.ColumnProperties;
import com.tf.writefilter.xmlmodel.w.DestinationProperty;
import com.tf.writefilter.xmlmodel.w.FontInfo;
import com.tf.writefilter.xmlmodel.w.HyperlinkProps;
import com.tf.writefilter.xmlmodel.w.ListProperties;
import com.tf.writefilter.xmlmodel.w.StringUtils;

import java.util.Locale;

/**
 * Destination that keeps the character formatting properties of a RTF
 * document on a stack and updates them from control words.
 */
public class RtfFormattingDestination extends Destination {

	// color 값들
	public static final String BLACK = "000000";
	/**
	 * These strings, with BLACK above, are what getHighlightIndex compares against; in declaration
	 * order they give indices 1 to 8.
	 */
	public static final String BLUE = "0000FF";
	public static final String CYAN = "00FFFF";
	public static final String GREEN = "00FF00";
	public static final String MAGENTA = "FF00FF";
	public static final String RED = "FF0000";
	public static final String YELLOW = "FFFF00";
	public static final String WHITE = "FFFFFF";

	/**
	 * The second group gives highlight indices 9 to 16 in declaration order.
	 */
	public static final String NAVY = "000080";
	public static final String TEAL = "008080";
	public static final String DARK_GREEN = "008000";
	public static final String PURPLE = "800080";
	public static final String MAROON = "800000";
	public static final String OLIVE = "808000";
	public static final String GRAY = "808080";
	public static final String SILVER = "C0C0C0";

	public static final Boolean TRUE_VALUE = Boolean.TRUE;
	public static final Boolean FALSE_VALUE = Boolean.FALSE;
	/**
	 * Marks fontSlot as having no slot chosen; resetState and onBeginText put it back to this
	 * value.
	 */
	public static final int UNSET = -1;

	// Properties stored on stack
	private ElementStack styleStack = null;
	/**
	 * Gets the same ListProperties object that code 194 installs on the current properties.
	 */
	private BorderDestination borderDestination = null;
	/**
	 * Run border, shading and font info are kept here between control words and written onto the
	 * top entry by buildCurrentProperties.
	 */
	private ListProperties runBorder = null;
	private ColumnProperties runShading = null;
	private FontInfo fontInfo = null;

	// Local List stuff
	private int fitTextWidth = -1;
	private int fitTextId = -1;
	/**
	 * Either 661 or 1002, set by the control words of the same codes; only 661 sends font names
	 * into the per-slot fields chosen by fontSlot.
	 */
	private int characterDirection = 661;
	/**
	 * Font table entry used by getCharsetName; set by resetState to the reader's default font and
	 * by code 420 to the chosen font.
	 */
	private DestinationProperty currentFontEntry;
	/**
	 * Code 278, 554 or 658, or UNSET; picks which font-name field the next font word fills.
	 */
	private int fontSlot = UNSET; // 현재 나왔던 font 타입 저장..

	/**
	 * Creates its own BorderDestination over the same reader.
	 */
	public RtfFormattingDestination(RTFReader p_reader) {
		this(p_reader, new BorderDestination(p_reader));
	}

	public RtfFormattingDestination(RTFReader p_reader, BorderDestination borderDestination) {
		super(p_reader);
		styleStack = new ElementStack();
		this.borderDestination = borderDestination;
		// Pushes the first entry, so the stack is never empty after construction.
		resetState();
	}

	public void handleText(String text) {
		if (DebugLog.ENABLED) {
			// Text is not expected here, so it is only logged when debugging is on.
			DebugLog.log(false, "\ud14d\uc2a4\ud2b8\uac00 \ub4e4\uc5b4\uc624\uba74 \uc548\ub418\ub294\ub370 \u3161\u3161;", true);
		}
	}

	/**
	 * Handles control words without a parameter; any code not listed returns false, and every
	 * listed one returns true.
	 */
	public boolean handleControlWord(ControlWord controlWord) {

		switch (controlWord.getCode()) {
			case 178:
				getCurrentProperties().setSnapToGrid(true);
				break;
			// Codes 182 to 193 each set one fixed pattern number on the run shading, creating the
			// shading on first use.
			case 182:
				getOrCreateRunShading().setPattern(110);
				break;
			case 183:
				getOrCreateRunShading().setPattern(111);
				break;

			case 184:
				getOrCreateRunShading().setPattern(112);
				break;
			case 185:
				getOrCreateRunShading().setPattern(104);
				break;
			case 186:
				getOrCreateRunShading().setPattern(105);
				break;
			case 187:
				getOrCreateRunShading().setPattern(106);
				break;
			case 188:
				getOrCreateRunShading().setPattern(103);
				break;
			case 189: {
				getOrCreateRunShading().setPattern(101);
				break;
			}
			case 190: {
				getOrCreateRunShading().setPattern(102);
				break;
			}
			case 191: {
				getOrCreateRunShading().setPattern(109);
				break;
			}
			case 192: {
				getOrCreateRunShading().setPattern(107);
				break;
			}
			case 193: {
				getOrCreateRunShading().setPattern(108);
				break;
			}
			// A fresh border object is shared by the current properties, the runBorder field and
			// the border destination, replacing any earlier run border.
			case 194: {
				runBorder = new ListProperties();
				getCurrentProperties().setBorder(runBorder);
				borderDestination.setRunBorder(runBorder);
				break;
			}
			// These three codes only record the font slot; the next font word (code 26 or 420)
			// reads it.
			case 278: {
				fontSlot = 278;
				break;
			}
			case 554: {
				fontSlot = 554;
				break;
			}
			case 658: {
				fontSlot = 658;
				break;
			}
			// Codes 661 and 1002 switch direction and set the complex-script flag to match.
			case 661: {
				characterDirection = 661;
				getCurrentProperties().setComplexScript(false);
				break;
			}
			case 707: {
				getCurrentProperties().setNoProof(true);
				break;
			}
			case 1002: {
				characterDirection = 1002;
				getCurrentProperties().setComplexScript(true);
				break;
			}
			case 1147: {
				getCurrentProperties().setVerticalAlign(2);
				break;
			}
			case 1151: {
				getCurrentProperties().setVerticalAlign(1);
				break;
			}
			case 1329: {
				getCurrentProperties().setUnderline(2);
				break;
			}
			case 1339: {
				getCurrentProperties().setUnderline(0);
				break;
			}
			case 1372: {
				getCurrentProperties().setWebHidden(true);
				break;
			}
			default:
				return false;
		}
		return true;
	}

	/**
	 * Handles control words with a numeric parameter. For the on/off cases, zero clears the flag
	 * and any other value sets it. Returns false for any code not listed.
	 */
	@Override
	public boolean handleControlWordParam(ControlWord controlWord, int p_value) {

		switch (controlWord.getCode()) {
			case 10: {
				if (p_value == 0) {
					getCurrentProperties().setBoldComplex(false);
				} else {
					getCurrentProperties().setBoldComplex(true);
				}
				break;
			}
			// Codes 16 and 17 set different non-zero emphasis values when the parameter is
			// non-zero; code 18 always clears emphasis.
			case 16: {
				if (p_value == 0) {
					getCurrentProperties().setEmphasis(0);
				} else {
					getCurrentProperties().setEmphasis(2);
				}
				break;
			}
			case 17: {
				if (p_value == 0) {
					getCurrentProperties().setEmphasis(0);
				} else {
					getCurrentProperties().setEmphasis(1);
				}
				break;
			}
			case 18: {
				getCurrentProperties().setEmphasis(0);
				break;
			}
			// In the 661 direction the font name goes only into the field for the current slot;
			// with fontSlot UNSET no field is set. In the 1002 direction the general font name is
			// set whatever the slot.
			case 26: {
				if (getReader().getFont(p_value) != null) {
					String fontName = getReader().getFont(p_value).getName();
					if (characterDirection == 661) {
						switch (fontSlot) {
							case 278: {
								getOrCreateFontInfo().setFontNameAsian(fontName);
								break;
							}
							case 554: {
								getOrCreateFontInfo().setFontNameHighAnsi(fontName);
								break;
							}
							case 658: {
								getOrCreateFontInfo().setFontNameAscii(fontName);
								break;
							}
						}

					} else {
						getOrCreateFontInfo().setFontName(fontName);
					}
				} else if (DebugLog.ENABLED) {
					DebugLog.log(false, "out of index for font table", true);
				}
				break;
			}
			// Sizes arrive in half units, so 24 becomes 12.0.
			case 28: {
				getCurrentProperties().setFontSizeComplex(p_value / 2.0f);
				break;
			}
			case 58: {
				if (p_value == 0) {
					getCurrentProperties().setItalicComplex(false);
				} else {
					getCurrentProperties().setItalicComplex(true);
				}
				break;
			}
			// Sets the language only when its locale counts as Latin; any other value is ignored.
			case 59: {
				if (LocaleUtil.isLatin(LanguageIds.toLocale(p_value))) {
					getCurrentProperties().setLanguage(p_value);
				}
				break;
			}
			// Parameters 1 to 6 map to effect values 2, 1, 6, 3, 4, 5; any other value leaves the
			// effect unchanged.
			case 64: {
				switch (p_value) {
					case 1: {
						getCurrentProperties().setEffect(2);
						break;
					}
					case 2: {
						getCurrentProperties().setEffect(1);
						break;
					}
					case 3: {
						getCurrentProperties().setEffect(6);
						break;
					}
					case 4: {
						getCurrentProperties().setEffect(3);
						break;
					}
					case 5: {
						getCurrentProperties().setEffect(4);
						break;
					}
					case 6: {
						getCurrentProperties().setEffect(5);
						break;
					}
					default: {
						if (DebugLog.ENABLED) {
							DebugLog.log(false, "invalid data in file...", true);
						}
						break;
					}
				}
				break;
			}
			case 93: {
				if (p_value == 0) {
					getCurrentProperties().setBold(false);

				} else {
					getCurrentProperties().setBold(true);
				}
				break;
			}
			case 169: {
				if (p_value == 0) {
					getCurrentProperties().setCaps(false);

				} else {
					getCurrentProperties().setCaps(true);
				}
				break;
			}
			// The parameter is an index into the reader's color table; the color found there is
			// wrapped in a BorderReference.
			case 176: {
				getCurrentProperties().setColor(new BorderReference(getReader().getColor(p_value)));
				break;
			}
			case 178: {
				if (p_value == 0) {
					getCurrentProperties().setSnapToGrid(false);
				} else {
					getCurrentProperties().setSnapToGrid(true);
				}
				break;
			}
			case 180: {
				getCurrentProperties().setScale(p_value);
				break;
			}
			case 195: {
				getOrCreateRunShading().setFillColor(new BorderReference(getReader().getColor(p_value)));
				break;
			}
			case 196: {
				getOrCreateRunShading().setPatternColor(new BorderReference(getReader().getColor(p_value)));
				break;
			}
			// Integer division, so 2500 gives pattern 25 and any value below 100 gives 0.
			case 204: {
				getOrCreateRunShading().setPattern(p_value / 100);
				break;
			}
			// The style name is set for any style found, but it is attached as a character style
			// only if it is a CharacterStyle.
			case 269: {
				BaseStyle style = getReader().getStyle(p_value);
				HyperlinkProps properties = getCurrentProperties();
				if (style != null) {
					properties.setStyleName(style.getName());
					if (style instanceof CharacterStyle) {
						properties.setCharacterStyle((CharacterStyle) style);
					} else {
						if (DebugLog.ENABLED) {
							DebugLog.log(false, "chracter style 자리에 다른 타입의 스타일 index가 들어옴.", true);
						}
					}
				} else {
					if (DebugLog.ENABLED) {
						boolean havingChar = getReader().getStyleName(p_value) != null;
						DebugLog.check(havingChar, "그런 스타일 없음.. (style : " + p_value);
					}
				}
				break;
			}
			// Always stores a non-positive position: 6 and -6 both give -6.
			case 303: {
				getCurrentProperties().setPosition(-Math.abs(p_value));
				break;
			}
			case 408: {
				if (p_value == 0) {
					getCurrentProperties().setEmboss(false);
				} else {
					getCurrentProperties().setEmboss(true);
				}
				break;
			}
			// Converts quarter units to twentieths: 2 gives (int)(2 / 4 * 20) = 10, and -3 gives
			// -15. Code 418 stores the value unchanged.
			case 417: {
				getCurrentProperties().setCharacterSpacing((int) (p_value / 4.0f * 20.0f));
				break;
			}
			case 418: {
				getCurrentProperties().setCharacterSpacing(p_value);
				break;
			}
			// Unlike code 26, this also records the font entry for getCharsetName, and with no
			// slot chosen it sets the high-ANSI, Asian and ASCII names together.
			case 420: {
				if (getReader().getFont(p_value) != null && getCurrentProperties() != null) {
					currentFontEntry = getReader().getFont(p_value);
					String fontName = currentFontEntry.getName();
					if (characterDirection == 661) {
						switch (fontSlot) {
							case UNSET: {
								getOrCreateFontInfo().setFontNameHighAnsi(fontName);
								fontInfo.setFontNameAsian(fontName);
								fontInfo.setFontNameAscii(fontName);
								break;
							}
							case 278: {
								getOrCreateFontInfo().setFontNameAsian(fontName);
								break;
							}
							case 554: {
								getOrCreateFontInfo().setFontNameHighAnsi(fontName);
								break;
							}
							case 658: {
								getOrCreateFontInfo().setFontNameAscii(fontName);
								break;
							}
						}
					} else {
						getOrCreateFontInfo().setFontName(fontName);
					}
				} else if (DebugLog.ENABLED) {
					DebugLog.log(false, "out of index for font table", true);
				}
				// Runs even when the lookup fails, so a later code 26 with no slot word before it
				// fills the ASCII name.
				fontSlot = 658;
				break;
			}
			// A value of -1 reapplies the stored width and id. Any other value stores it as the
			// new width and draws a fresh id from the reader, so later -1 words reuse that pair.
			case 460: {
				if (p_value == -1) {
					getCurrentProperties().setFitTextWidth(fitTextWidth);
					getCurrentProperties().setFitTextId(fitTextId);
				} else {
					HyperlinkProps properties = getCurrentProperties();
					fitTextWidth = p_value;
					properties.setFitTextWidth(p_value);
					getCurrentProperties().setFitTextId(fitTextId = getReader().nextRandomId());
				}

				break;
			}
			case 500: {
				getCurrentProperties().setFontSize(p_value / 2.0f);
				break;
			}
			// The color index is looked up, turned into its hex string and mapped to a highlight
			// index; for example, a color giving "FFFF00" yields 7.
			case 555: {
				int color = getReader().getColor(p_value);
				getCurrentProperties().setHighlight(getHighlightIndex(new BorderReference(color).getValue()));
				break;
			}
			case 572: {
				if (p_value == 0) {
					getCurrentProperties().setItalic(false);

				} else {
					getCurrentProperties().setItalic(true);
				}
				break;
			}
			case 575: {
				if (p_value == 0) {
					getCurrentProperties().setImprint(false);
				} else {
					getCurrentProperties().setImprint(true);
				}
				break;
			}
			// Integer halving, so 5 becomes 2.
			case 590: {
				getCurrentProperties().setKerning(p_value / 2);
				break;
			}
			// An unknown id falls back to US, which counts as Latin and so sets the main language;
			// other non-Latin locales set the complex language.
			case 595: {
				Locale locale = LanguageIds.toLocale(p_value);
				if (locale == null) {
					locale = Locale.US;
				}
				if (LocaleUtil.isLatin(locale)) {
					getCurrentProperties().setLanguage(p_value);
				} else {
					getCurrentProperties().setLanguageComplex(p_value);
				}
				break;
			}
			case 596: {
				getCurrentProperties().setLanguageAsian(p_value);
				break;
			}
			case 755: {
				if (p_value == 0) {
					getCurrentProperties().setOutline(false);
				} else {
					getCurrentProperties().setOutline(true);
				}
				break;
			}
			case 1047: {
				if (p_value == 0) {
					getCurrentProperties().setSmallCaps(false);
				} else {
					getCurrentProperties().setSmallCaps(true);
				}
				break;
			}
			case 1088: {
				if (p_value == 0) {
					getCurrentProperties().setShadow(false);

				} else {
					getCurrentProperties().setShadow(true);
				}
				break;
			}
			case 1139: {
				if (p_value == 0) {
					getCurrentProperties().setStrike(false);

				} else {
					getCurrentProperties().setStrike(true);
				}
				break;
			}
			case 1140: {
				if (p_value == 0) {
					getCurrentProperties().setDoubleStrike(false);

				} else {
					getCurrentProperties().setDoubleStrike(true);
				}
				break;
			}
			// Each underline code maps a non-zero parameter to its own fixed underline type and
			// zero to 0, meaning no underline.
			case 1329: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(2);
				}
				break;
			}
			case 1330: {
				getCurrentProperties().setUnderlineColor(new BorderReference(getReader().getColor(p_value)));
				break;
			}
			case 1331: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(5);
				}
				break;
			}
			case 1332: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(7);
				}
				break;
			}
			case 1333: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(11);
				}
				break;
			}
			case 1334: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(13);
				}
				break;
			}
			case 1335: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(3);
				}
				break;
			}
			case 1337: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(16);
				}
				break;
			}
			case 1338: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(9);
				}
				break;
			}
			case 1340: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(4);
				}
				break;
			}
			case 1341: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(6);
				}
				break;
			}
			case 1342: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(8);
				}
				break;
			}
			case 1343: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(12);
				}
				break;
			}

			case 1344: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(14);
				}
				break;
			}
			case 1345: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(10);
				}
				break;
			}
			case 1346: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(17);
				}
				break;
			}
			case 1347: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(1);
				}
				break;
			}
			case 1348: {
				if (p_value == 0) {
					getCurrentProperties().setUnderline(0);
				} else {
					getCurrentProperties().setUnderline(15);
				}
				break;
			}
			// Unlike code 303, the signed value is stored as given.
			case 1350: {
				getCurrentProperties().setPosition(p_value);
				break;
			}
			case 1355: {
				if (p_value == 0) {
					getCurrentProperties().setVanish(false);
				} else {
					getCurrentProperties().setVanish(true);
				}
				break;
			}
			default:
				return false;
		}
		return true;
	}

	/**
	 * Gets the current state of all the properties stored on the stacks in the
	 * formatting destination. If the stack is empty, skipping is turned on and
	 * a fresh set is returned.
	 *
	 * @return a set of current RTF properties
	 */
	public HyperlinkProps getCurrentProperties() {
		// Code that calls this on an empty stack gets a throwaway object, so changes to it are
		// lost and only the stopped flag records the problem.
		if (styleStack.isEmpty()) {
			getReader().setStopped(true);
			return new HyperlinkProps();
		}
		return styleStack.peek();
	}

	/**
	 * Writes the cached run fields onto the top entry first, so the clone includes them.
	 */
	public HyperlinkProps cloneCurrentProperties() {
		return (HyperlinkProps) buildCurrentProperties().clone();
	}

	/**
	 * Get alignment properties
	 * 
	 * @return paragraph properties
	 */
	private ColumnProperties getOrCreateRunShading() {
		// Creates shading only when the top entry has none; if it already has some, the cached
		// runShading field is returned.
		if (getCurrentProperties().getShading() == null) {
			runShading = new ColumnProperties();
			getCurrentProperties().setShading(runShading);
		}
		return runShading;
	}

	/**
	 * Get font info
	 * 
	 * @return font info
	 */
	private FontInfo getOrCreateFontInfo() {
		// The object is created here but only attached to properties by buildCurrentProperties.
		if (fontInfo == null) {
			fontInfo = new FontInfo();
		}
		return fontInfo;
	}

	/**
	 * Replaces the top of the stack with a base set of rtf attributes. The
	 * default font names are taken from the document defaults of the Reader.
	 */
	public HyperlinkProps resetState() {
		// The new entry clears bold, italic, underline, shadow and emphasis and sets the default
		// color. Font names come from the root destination's document defaults, and only when they
		// are not blank.
		RTFReader reader = getReader();
		HyperlinkProps hyperlinkProperties = new HyperlinkProps();
		fontSlot = UNSET;
		hyperlinkProperties.setBold(false);

		hyperlinkProperties.setBoldComplex(false);

		hyperlinkProperties.setItalic(false);

		hyperlinkProperties.setItalicComplex(false);

		hyperlinkProperties.setColor(BorderReference.DEFAULT);
		hyperlinkProperties.setUnderline(0);

		hyperlinkProperties.setShadow(false);

		hyperlinkProperties.setEmphasis(0);

		RootDestination rootDestination = reader.getRootDestination();
		if (rootDestination != null) {
			if (!StringUtils.isBlank(rootDestination.getDocumentDefaults().getDefaultFontName())) {
				hyperlinkProperties.setFontName(rootDestination.getDocumentDefaults().getDefaultFontName());
			}
			if (!StringUtils.isBlank(rootDestination.getDocumentDefaults().getDefaultFontNameAsian())) {
				hyperlinkProperties.setFontNameAsian(rootDestination.getDocumentDefaults().getDefaultFontNameAsian());
			}
		}

		// Replaces the top instead of stacking on it, so depth stays the same unless the stack was
		// empty.
		if (!styleStack.isEmpty()) {
			styleStack.pop();
		}

		styleStack.push(hyperlinkProperties);
		currentFontEntry = getReader().getDefaultFont();
		return hyperlinkProperties;
	}

	/**
	 * Swaps the top entry for the given one; the stack depth stays the same.
	 */
	public void replaceState(HyperlinkProps properties) {
		styleStack.pop();
		styleStack.push(properties);
	}

	/**
	 * Push a copy of the current RTF properties set on the stack.
	 */
	public void saveState() {
		// On an empty stack nothing is pushed, and only the stopped flag is set.
		if (styleStack.isEmpty()) {
			getReader().setStopped(true);
		} else {
			styleStack.push((HyperlinkProps) styleStack.peek().clone());
		}
	}

	/**
	 * Pop off the current RTF properties. If the stack is empty, skipping is
	 * turned on and a fresh set is returned.
	 */
	public HyperlinkProps popState() {
		// Returns the popped entry, which the caller may keep; the entry below becomes current.
		if (styleStack.isEmpty()) {
			getReader().setStopped(true);
			return new HyperlinkProps();
		}
		return styleStack.pop();
	}

	/**
	 * Maps an RGB value to a highlight color index.
	 * 
	 * @param s
	 *            RGB value
	 * @return index, 0 if the value is unknown
	 */
	private int getHighlightIndex(String s) {
		// Compares the exact hex string with the 16 constants; anything else, including lowercase
		// forms, reports a debug check and returns 0.
		int index = 0;
		if (s.equals(BLACK)) {
			index = 1;
		} else if (s.equals(BLUE)) {
			index = 2;
		} else if (s.equals(CYAN)) {
			index = 3;
		} else if (s.equals(GREEN)) {
			index = 4;
		} else if (s.equals(MAGENTA)) {
			index = 5;
		} else if (s.equals(RED)) {
			index = 6;
		} else if (s.equals(YELLOW)) {
			index = 7;
		} else if (s.equals(WHITE)) {
			index = 8;
		} else if (s.equals(NAVY)) {
			index = 9;
		} else if (s.equals(TEAL)) {
			index = 10;
		} else if (s.equals(DARK_GREEN)) {
			index = 11;
		} else if (s.equals(PURPLE)) {
			index = 12;
		} else if (s.equals(MAROON)) {
			index = 13;
		} else if (s.equals(OLIVE)) {
			index = 14;
		} else if (s.equals(GRAY)) {
			index = 15;
		} else if (s.equals(SILVER)) {
			index = 16;
		} else {
			DebugLog.check(false, "highlight 값이 잘못 되었습니다... (RGB value : " + s + ")");
		}
		return index;
	}

	/**
	 * Group boundaries change no state here; pushing and popping happen in onBeginText and
	 * onEndText.
	 */
	public void onEnterGroup() {
	}

	@Override
	public void onExitGroup() {
	}

	/**
	 * Writes the run fields onto the current entry, pushes a copy, then reloads the fields from
	 * the copy so later words change the new top.
	 */
	public void onBeginText() {
		// paragraph안에 paragraph가 있는 경우, 새로운 formatting을 삽입.
		fontSlot = UNSET;
		buildCurrentProperties();
		saveState();

		HyperlinkProps newClone = getCurrentProperties();
		runBorder = (newClone.getBorder());
		runShading = (newClone.getShading());
		fontInfo = (newClone.getFontInfo());

	}

	/**
	 * After popping, the cached run fields are reloaded from the entry below, so they match it
	 * again.
	 */
	public void onEndText() {
		popState();

		HyperlinkProps currentProperties = getCurrentProperties();
		runBorder = currentProperties.getBorder();
		runShading = currentProperties.getShading();
		fontInfo = currentProperties.getFontInfo();
	}

	/**
	 * Null cached fields leave the top entry's own border, shading or font info in place.
	 */
	public HyperlinkProps buildCurrentProperties() {
		HyperlinkProps properties = getCurrentProperties();
		if (runBorder != null) {
			properties.setBorder(runBorder);
		}
		if (runShading != null) {
			properties.setShading(runShading);
		}
		if (fontInfo != null) {
			properties.setFontInfo(fontInfo);
		}
		return properties;
	}

	/**
	 * Takes the charset from the last chosen font, then the reader's default font, and otherwise
	 * from CodePage's own default.
	 */
	public String getCharsetName() {
		if (currentFontEntry != null) {
			return CodePage.getCodePageName(currentFontEntry.getCharset());
		}

		if (getReader().getDefaultFont() != null) {
			return CodePage.getCodePageName(getReader().getDefaultFont().getCharset());
		}
		return CodePage.getCharsetName();
	}

	/**
	 * Gives callers the current font slot, the same value the font words read.
	 */
	public int getFontType() {
		return fontSlot;
	}
}
