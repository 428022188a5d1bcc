/*
 * Runs a three-hand climbing card game and a startup splash screen from one MIDP Canvas. In the
 * game, 54 MovingSprite cards each carry a kind (0 deck, 1 to 3 hands, 4 to 6 the play spots of
 * hands 1 to 3, 8 discards) and a frame whose value mod 16 is the rank. update() advances the
 * deal, the layout of the sorted hand and the computer turns by one step per call, while onKey,
 * playMove and pass serve the human hand 1. Plays are encoded in screen.tableScore as kind*10000 +
 * run length*100 + lowest rank, and screen.stage names whose turn it is. For the splash, the
 * second constructor decrypts a built-in blob with RC4 keyed by SHA-1, checks its SHA-1 tag and
 * splits it into 20 numeric strings and an image. run() paints that image for 32 frames of 64 ms,
 * then markStarted opens the time and resource gates and startMidlet hands control to the MIDlet.
 */
package game;

import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import engine.ScreenManager;
import game2.GfxUtil;
import game2.TileSheet;
import main.MainMIDlet;
import screen.GameScreen;
import screen.ResultScreen;

/**
 * Implements KeyListener so it can take key actions through onKey while it is the screen's
 * keyHandler, and Runnable so run() can drive the splash frames on its own thread.
 */
public class GameCanvas extends Canvas implements KeyListener,
		Runnable {
	private byte mode;
	private byte selected;
	private byte pileCount;
	private byte maxRetries;
	private byte cardCount;
	/**
	 * Card kind values. playMove uses STATE_8 for the discards. The rest of the code writes kinds
	 * as literals, where 0 is the deck, 1 to 3 are the hands and 4 to 6 are the play spots of
	 * hands 1 to 3.
	 */
	public static final byte STATE_0 = 0;
	public static final byte STATE_2 = 2;
	public static final byte STATE_3 = 3;
	public static final byte STATE_5 = 5;
	public static final byte STATE_1 = 1;
	public static final byte STATE_4 = 4;
	public static final byte STATE_8 = 8;
	public static final byte STATE_7 = 7;
	public static final byte STATE_6 = 6;
	/**
	 * One renderer is shared by every card sprite. It is created before createDeck because each
	 * MovingSprite receives it.
	 */
	private CardRenderer renderer;
	/**
	 * Counts consecutive passes. The human pass() and the computer turns in autoPlay share this
	 * counter, and reaching 2 clears the table.
	 */
	private byte passCount;
	/**
	 * Hand that receives deal indices 1 and 2 in animateDeal.
	 */
	private byte landlordPile;
	/**
	 * Index into pileOne of the card under the cursor.
	 */
	private byte cursor;
	/**
	 * Card indices of hand 1 in ascending index order, refreshed by startRound and sortHand. After
	 * sortByRank, that order is descending rank.
	 */
	private byte[] pileOne;
	private MovingSprite[] cards;
	/**
	 * Entries 1 to 3 are the hand anchors and entries 4 to 6 are the play spots of hands 1 to 3,
	 * each as {x, y}.
	 */
	private short[][] positions;
	/**
	 * Countdowns where -1 means idle. Slot 0 is the deal index, slot 1 the layout index of the
	 * sorted hand, and slot 2 latches that startRound has run for the current human turn.
	 */
	private byte[] timers;
	/**
	 * Hides the cursor while a menu is open. onKey clears it and startRound sets it again.
	 */
	private boolean cursorActive;
	private GameScreen screen;
	private byte stateIndex;
	private byte animStep;
	/**
	 * Twenty decimal strings made from the decrypted blob. paint runs decodeString over each of
	 * them, and the checkKey methods hash entries 5 and 11.
	 */
	private static String[] strings;
	/**
	 * Encrypted blob filled by the static block. loadImages replaces it with the plaintext and
	 * then drops it.
	 */
	private static byte[] payload;
	/**
	 * Number of paints that have decoded a strings entry. It stops at 20.
	 */
	private int paintCount = 0;
	/**
	 * Length of one splash frame in ms. run() adds it to elapsed on every frame that is shown.
	 */
	private int frameInterval;
	private long totalDuration;
	/**
	 * Static splash clock that run() advances one frame at a time. It is also subtracted in the
	 * checkKey methods.
	 */
	private static long elapsed;
	private static MIDlet midlet;
	private Image splashImage;
	/**
	 * Version byte that decryptData requires as byte 0 of the blob.
	 */
	private byte showCards = 2;
	/**
	 * RC4 permutation. rc4I and rc4J are the keystream counters, kept between rc4Crypt calls.
	 */
	private final byte[] rc4State = new byte[256];
	private int rc4I;
	private int rc4J;
	/**
	 * SHA-1 chaining values A to E. sha1Count holds the hashed length in bits, and bufferLength
	 * holds the bytes waiting in sha1Buffer.
	 */
	private int sha1A;
	private int sha1B;
	private int sha1C;
	private int sha1D;
	private int sha1E;
	private long sha1Count;
	private int bufferLength;
	private byte[] sha1Buffer;
	private int[] sha1Words;
	/**
	 * Gate counter raised by markStarted. currentTime, openResource, currentDisplayable and paint
	 * all test it with >= 1.
	 */
	private static int started;
	/**
	 * checkKeyA and checkKeyC compare keyConst5, and checkKeyB compares keyConst11.
	 */
	private static int keyConst0;
	private static long keyConst1;
	private static int keyConst2;
	private static long keyConst3;
	private static int keyConst4;
	private static long keyConst5;
	private static int keyConst6;
	private static long keyConst7;
	private static int keyConst8;
	private static long keyConst9;
	private static int keyConst10;
	private static long keyConst11;
	private static int keyConst12;
	private static long keyConst13;
	private static int keyConst14;
	private static long keyConst15;
	private static int keyConst16;
	private static long keyConst17;
	private static int keyConst18;
	private static long keyConst19;
	

	/**
	 * Game constructor. The renderer must exist before createDeck, and shuffleDeck needs the deck
	 * it builds.
	 */
	public GameCanvas(final GameScreen screen) {
		this.selected = 0;
		this.mode = 1;
		this.pileCount = 2;
		this.stateIndex = 0;
		this.animStep = 1;
		this.cardCount = 10;
		this.maxRetries = 10;
		this.positions = new short[][] { { 120, 120 }, { 20, 220 },
				{ 20, 20 }, { 195, 20 }, { 120, 165 }, { 65, 60 },
				{ 165, 60 } };
		this.cursorActive = true;
		this.landlordPile = 1;
		this.screen = screen;
		this.renderer = new CardRenderer();
		this.createDeck();
		this.shuffleDeck();
		// All ten timers start at -1, so the deal, the layout and the turn logic stay idle until
		// startDeal and sortHand start them.
		this.timers = new byte[10];
		for (int i = 0; i < this.timers.length; ++i) {
			this.timers[i] = -1;
		}
	}

	/**
	 * Returns count*100 + first rank for the ranks holding exactly copies cards, but only if they form
	 * one unbroken block. A second block after a gap gives 0, and so does no match at all. Triples
	 * at ranks 4 and 5 give 204.
	 */
	private int countRun(final byte[] counts, final int copies) {
		byte state;
		byte count = state = 0;
		byte first = 0;
		int result = 0;
		for (byte rank = 0; rank < counts.length; ++rank) {
			if (counts[rank] == copies) {
				// Ranks 13 and 14 (the jokers) can start the block but do not add to count.
				if (rank < 13) {
					count = (byte) (count + 1);
				}
				if (state == 0) {
					state = 1;
					first = rank;
				}
				if (state == 2) {
					result = 0;
					break;
				}
			}
			// Only a rank with no cards ends the block. A rank holding some other non-zero count
			// leaves state at 1.
			if (counts[rank] == 0 && state == 1) {
				state = 2;
			}
			// result is rewritten after each rank, and the last value is returned unless a second
			// block zeroed it and broke out.
			result = count * 100 + first;
		}
		return result;
	}

	/**
	 * Starts a human turn. It snapshots hand 1, puts the cursor on its last index (the leftmost
	 * card once animateSort has laid it out) and routes keys to onKey.
	 */
	public void startRound() {
		this.pileOne = this.cardsInPile((byte) 1);
		this.cursor = (byte) (this.pileOne.length - 1);
		this.screen.keyHandler = this;
		this.cursorActive = true;
	}

	// stacks the pile's selected cards when score beats the previous score
	private int scoreAndStack(final byte pile, final int score, final int previous) {
		int result = 0;
		// There are three ways to win. Jokers (kind 6) beat anything, a four-of-a-kind (kind 4)
		// beats any play that is not kind 4 or 6, and otherwise a play needs the same kind and
		// length with a higher lowest rank. Over 20105, a score of 20107 is accepted and 30105 is
		// not. A score of 0 fails all three tests when previous is 10000 or more.
		if (score / 10000 == 6
				|| (score / 10000 == 4 && previous / 10000 != 4 && previous / 10000 != 6)
				|| (score / 10000 == previous / 10000 && score % 10000 / 100 == previous % 10000 / 100
						&& score % 100 > previous % 100)) {
			result = score;
			this.stackCards(pile);
		}
		return result;
	}

	/**
	 * Scores a play made of one rank only as copies*10000 + 100 + rank. Two 7s give 20107, and
	 * four 3s give 40103, the bomb kind. A second rank, or no cards at all, gives 0.
	 */
	private int singleRankScore(final byte[] counts) {
		byte copies = 0;
		byte ranks;
		byte first = ranks = 0;
		for (byte rank = 0; rank < counts.length; ++rank) {
			if (counts[rank] != 0) {
				if (ranks == 0) {
					first = rank;
					copies = counts[rank];
				}
				++ranks;
			}
		}
		int result = 0;
		if (ranks == 1) {
			result = copies * 10000 + 100 + first;
		}
		return result;
	}

	/**
	 * Scores a run of consecutive ranks that all hold exactly copies cards. The run must be longer
	 * than 4 ranks for singles, longer than 2 for pairs and longer than 1 for triples; shorter runs
	 * score 0. Ranks 0 to 4 as singles give 10000 + 5*100 + 0 = 10500.
	 */
	private int runScore(final byte[] counts, final int copies) {
		int result = 0;
		byte length = 0;
		byte state;
		byte first = state = 0;
		byte minLength = 2;
		// The run must be longer than minLength: 5 or more singles, 3 or more pairs, or 2 or more
		// triples.
		if (copies == 1) {
			minLength = 4;
		} else if (copies == 3) {
			minLength = 1;
		}
		// Ranks are walked in order. state is 0 before the run, 1 inside it and 2 after the
		// first gap, so a second block of matching ranks rejects the play.
		for (byte rank = 0; rank < counts.length; ++rank) {
			if (counts[rank] == copies) {
				if (rank < 13) {
					length = (byte) (length + 1);
				}
				if (state == 0) {
					state = 1;
					first = rank;
				}
				if (state == 2) {
					result = 0;
					break;
				}
			}
			if (counts[rank] == 0 && state == 1) {
				state = 2;
			}
			// A rank holding a different non-zero count, such as a pair inside a run of singles,
			// rejects the play.
			if (counts[rank] != copies && counts[rank] != 0) {
				result = 0;
				break;
			}
			// The score is set as soon as the run is long enough. Pairs at ranks 2, 3 and 4 give
			// 20000 + 300 + 2 = 20302.
			if (length > minLength) {
				result = copies * 10000 + length * 100 + first;
			}
		}
		return result;
	}

	/**
	 * Scores a block of triples played with as many pairs, each group in one unbroken block, as
	 * 50000 + triples*100 + lowest triple rank. Triples at 4 and 5 with pairs at 8 and 9 give
	 * tripleRun 204 and pairRun 208, so 50204. One triple of 9s with a pair of 2s gives 50109.
	 */
	private int triplesWithPairsScore(final byte[] counts) {
		final int tripleRun = this.countRun(counts, 3);
		final int pairRun = this.countRun(counts, 2);
		byte triples = 0;
		byte pairs = 0;
		for (byte rank = 0; rank < counts.length; ++rank) {
			if (counts[rank] == 3) {
				++triples;
			}
			if (counts[rank] == 2) {
				++pairs;
			}
		}
		int result = 0;
		if (tripleRun != 0 && pairRun != 0 && triples == pairs) {
			result = 50000 + triples * 100 + tripleRun % 100;
		}
		return result;
	}

	/**
	 * Returns 60000 when both jokers are counted. createDeck gives them frames 77 and 94, so their
	 * ranks are 13 and 14. The other ranks are not checked here.
	 */
	private int jokerScore(final byte[] counts) {
		int result = 0;
		if (counts[13] == 1 && counts[14] == 1) {
			result = 60000;
		}
		return result;
	}

	/**
	 * Plays the flipped cards of pile. toBeat is the score on the table, and 0 means a free lead
	 * where any valid pattern is accepted. If a pattern is found, the method returns true and
	 * passes the turn; otherwise it returns false and nothing moves.
	 */
	public boolean playMove(final byte pile, final int toBeat) {
		// Sends the cards in the current stage's play spot to the discards first, so the new cards
		// stacked there do not mix with the old play. This sweep runs even when the move is
		// rejected.
		for (int i = 0; i < this.cards.length; ++i) {
			if (this.cards[i].kind == this.screen.stage + 3) {
				this.cards[i].kind = GameCanvas.STATE_8;
			}
		}
		// Counts per rank of the flipped cards only, which are the cards the player has chosen.
		final byte[] selected = this.selectedByRank(pile);
		int score = 0;
		// Patterns are tried in a fixed order and the first non-zero score wins. So a single rank
		// is always scored by singleRankScore before any run check.
		if (toBeat == 0) {
			if (score == 0) {
				score = this.singleRankScore(selected);
				if (score != 0) {
					this.stackCards(pile);
				}
			}
			if (score == 0) {
				score = this.runScore(selected, 1);
				if (score != 0) {
					this.stackCards(pile);
				}
			}
			if (score == 0) {
				score = this.runScore(selected, 2);
				if (score != 0) {
					this.stackCards(pile);
				}
			}
			if (score == 0) {
				score = this.runScore(selected, 3);
				if (score != 0) {
					this.stackCards(pile);
				}
			}
			if (score == 0) {
				score = this.triplesWithPairsScore(selected);
				if (score != 0) {
					this.stackCards(pile);
				}
			}
			if (score == 0) {
				score = this.jokerScore(selected);
				if (score != 0) {
					this.stackCards(pile);
				}
			}
		} else {
			// With a score to beat, each pattern's score goes through scoreAndStack, which stacks
			// only a winning pattern. A valid but weaker pattern yields 0, and the next pattern is
			// tried.
			if (score == 0) {
				score = this.scoreAndStack(pile,
						this.singleRankScore(selected), toBeat);
			}
			if (score == 0) {
				score = this.scoreAndStack(pile,
						this.runScore(selected, 1), toBeat);
			}
			if (score == 0) {
				score = this.scoreAndStack(pile,
						this.runScore(selected, 2), toBeat);
			}
			if (score == 0) {
				score = this.scoreAndStack(pile,
						this.runScore(selected, 3), toBeat);
			}
			if (score == 0) {
				score = this.scoreAndStack(pile,
						this.triplesWithPairsScore(selected), toBeat);
			}
			if (score == 0) {
				score = this.scoreAndStack(pile,
						this.jokerScore(selected), toBeat);
			}
		}
		if (score > 0) {
			// Only the human turn (stage 1) resets passCount and releases the key handler. An
			// empty hand 1 opens the ResultScreen with 1.
			if (this.screen.stage == 1) {
				this.passCount = 0;
				this.screen.keyHandler = null;
				if (this.cardsInPile((byte) 1).length == 0) {
					ScreenManager.setScreen(new ResultScreen(screen.slotMachine.multiplier,
							this.screen.baseScore, 1));
				}
			}
			// ++stage % 3 + 1 maps 1 to 3, 3 to 2 and 2 to 1, so turns run 1, 3, 2, 1.
			this.screen.stage = (byte) (++this.screen.stage % 3 + 1);
			// The accepted score becomes the value the next play must beat.
			this.screen.tableScore = score;
			return true;
		}
		return false;
	}

	/**
	 * Opens a free lead with every card that has the same rank as the pile's first card. The score
	 * is 10100 + rank plus 10000 per extra copy, so two cards of rank 5 give 20105, matching
	 * singleRankScore.
	 */
	private void leadSameRank() {
		final byte[] cardsInPile = this.cardsInPile(this.screen.stage);
		boolean first = true;
		for (int i = 0; i < cardsInPile.length; ++i) {
			// cardsInPile[0] is the lowest-index card, and computer hands are never sorted, so the
			// lead rank is that card's rank, not the lowest one. The cards are only flipped here.
			// autoPlay's later stackCards moves them. An empty hand leaves tableScore unchanged.
			if (this.cards[cardsInPile[i]].frame % 16 == this.cards[cardsInPile[0]].frame % 16) {
				this.cards[cardsInPile[i]].flipped = true;
				if (first) {
					first = false;
					this.screen.tableScore = 10100 + this.cards[cardsInPile[i]].frame % 16;
				} else {
					this.screen.tableScore += 10000;
				}
			}
		}
	}

	/**
	 * Bubble-sorts by rank, high to low, with one pass per element and each pass scanning one slot
	 * less. It swaps the sprite objects between the cards slots named in indices, not the indices
	 * themselves. All these cards share one kind, so a later cardsInPile call returns them in
	 * descending rank. The strict < keeps equal ranks in their order. With ranks 2 and 11 in slots
	 * 3 and 9, one swap puts the 11 in slot 3.
	 */
	private void sortByRank(final byte[] indices) {
		int sorted = 0;
		int pass = 0;
		while (pass < indices.length) {
			for (int i = 0; i < indices.length - sorted - 1; ++i) {
				if (this.cards[indices[i]].frame % 16 < this.cards[indices[i + 1]].frame % 16) {
					final MovingSprite card = this.cards[indices[i]];
					this.cards[indices[i]] = this.cards[indices[i + 1]];
					this.cards[indices[i + 1]] = card;
				}
			}
			++pass;
			++sorted;
		}
	}

	/**
	 * The frame is suit*16 + rank, so frame % 16 gives ranks 0 to 12 across four suits. The jokers
	 * get frames 77 = 4*16 + 13 and 94 = 5*16 + 14, which are ranks 13 and 14, and that is why the
	 * count arrays have 16 slots.
	 */
	private void createDeck() {
		this.cards = new MovingSprite[54];
		for (int i = 0; i < 4; ++i) {
			for (int j = 0; j < 13; ++j) {
				this.cards[i * 13 + j] = new MovingSprite((i << 4) + j,
						this.renderer);
			}
		}
		this.cards[52] = new MovingSprite(77, this.renderer);
		this.cards[53] = new MovingSprite(94, this.renderer);
	}

	/**
	 * Counts every card of pile per rank (frame % 16). The 16 slots cover ranks 0 to 14.
	 */
	private byte[] countByRank(final byte pile) {
		final byte[] cardsInPile = this.cardsInPile(pile);
		final byte[] counts = new byte[16];
		for (int i = 0; i < cardsInPile.length; ++i) {
			final int rank = this.cards[cardsInPile[i]].frame % 16;
			++counts[rank];
		}
		return counts;
	}

	/**
	 * Works like countByRank but counts only flipped cards, which playMove treats as the chosen
	 * play.
	 */
	private byte[] selectedByRank(final byte pile) {
		final byte[] cardsInPile = this.cardsInPile(pile);
		final byte[] counts = new byte[16];
		for (int i = 0; i < cardsInPile.length; ++i) {
			if (this.cards[cardsInPile[i]].flipped) {
				final int rank = this.cards[cardsInPile[i]].frame % 16;
				++counts[rank];
			}
		}
		return counts;
	}

	/**
	 * Looks in the current computer pile for a play that beats tableScore and flips the chosen
	 * cards. On success it returns true and rewrites the last two digits of tableScore to the new
	 * lowest rank. On failure every flip in the pile is cleared.
	 */
	private boolean tryPlay() {
		final byte[] cardsInPile = this.cardsInPile(this.screen.stage);
		final byte[] counts = this.countByRank(this.screen.stage);
		// A lowestRank of 0 means no play found. This marker works because i starts at 1, so a
		// found run always starts at rank 1 or above.
		byte lowestRank = 0;
		// copies is the number of copies needed per rank. Kind 5 needs triples here, and its pair is
		// added below; kind 6 maps to 1.
		byte copies = (byte) (this.screen.tableScore / 10000);
		if (copies == 5) {
			copies = 3;
		} else if (copies == 6) {
			copies = 1;
		}
		// The outer loop tries start ranks above the table's lowest rank (tableScore % 100 + i),
		// and the inner loop checks each rank of a run of length tableScore / 100 % 100. Over
		// 20105, a pair of 5s, i = 1 checks rank 6. If two 6s exist, they are flipped and
		// lowestRank = 6 ends the search.
		search:
		for (int i = 1; i < counts.length - (this.screen.tableScore % 100 + 1)
				&& lowestRank == 0; ++i) {
			// For jokers (kind 6) the length digit is 0, so this loop never runs. Kind 6 also
			// skips the bomb step, so the method returns false.
			for (int j = 0; j < this.screen.tableScore / 100 % 100; ++j) {
				// A run that would go past rank 12 cannot be matched, so the search gives up and
				// the bomb below is tried.
				if (this.screen.tableScore % 100 + j + i > 12) {
					for (int k = 0; k < cardsInPile.length; ++k) {
						this.cards[cardsInPile[k]].flipped = false;
					}
					lowestRank = 0;
					break search;
				}
				if (counts[this.screen.tableScore % 100 + j + i] >= copies) {
					byte taken = 0;
					for (int l = 0; l < cardsInPile.length; ++l) {
						// At most copies cards of each rank are flipped. The per-rank count is lowered
						// so the pair search below skips cards already taken.
						if (this.cards[cardsInPile[l]].frame % 16 == j
								+ (this.screen.tableScore % 100 + i)
								&& taken < copies) {
							this.cards[cardsInPile[l]].flipped = true;
							--counts[this.screen.tableScore % 100 + j + i];
							++taken;
							System.out.println(taken);
						}
					}
					if (j == 0) {
						lowestRank = (byte) (this.screen.tableScore % 100 + i);
					}
				} else {
					lowestRank = 0;
					for (int l = 0; l < cardsInPile.length; ++l) {
						this.cards[cardsInPile[l]].flipped = false;
					}
				}
			}
		}
		// For triples with pairs, this takes the first rank whose count is exactly 2 after the
		// triples were taken and flips both of its cards. With no such rank, the whole play is
		// dropped.
		if (lowestRank != 0 && this.screen.tableScore / 10000 == 5) {
			for (int i = 0; i < counts.length; ++i) {
				if (counts[i] == 2) {
					for (int j = 0; j < cardsInPile.length; ++j) {
						if (this.cards[cardsInPile[j]].frame % 16 == i) {
							this.cards[cardsInPile[j]].flipped = true;
						}
					}
					break;
				}
				if (i == counts.length - 1) {
					lowestRank = 0;
					for (int j = 0; j < cardsInPile.length; ++j) {
						this.cards[cardsInPile[j]].flipped = false;
					}
				}
			}
		}
		// Any kind below 4 can be answered with a bomb, using the first rank that holds four
		// cards. A fresh count is taken because the search above lowered counts. Four 7s give
		// 40107.
		if (lowestRank == 0 && this.screen.tableScore / 10000 < 4) {
			final byte[] allCounts = this.countByRank(this.screen.stage);
			for (int rank = 0; rank < allCounts.length; ++rank) {
				if (allCounts[rank] == 4) {
					for (int m = 0; m < cardsInPile.length; ++m) {
						if (this.cards[cardsInPile[m]].frame % 16 == rank) {
							this.cards[cardsInPile[m]].flipped = true;
						}
					}
					this.screen.tableScore = 40100 + rank;
					// Returns here rather than through lowestRank below, where a bomb of rank 0 would
					// read as no play.
					return true;
				}
				if (rank == allCounts.length - 1) {
					lowestRank = 0;
					for (int m = 0; m < cardsInPile.length; ++m) {
						this.cards[cardsInPile[m]].flipped = false;
					}
				}
			}
		}
		// Keeps the kind and length and swaps in the new lowest rank, so 20105 becomes 20106.
		if (lowestRank != 0) {
			this.screen.tableScore = this.screen.tableScore / 100 * 100 + lowestRank;
			return true;
		}
		return false;
	}

	/**
	 * Returns the cards indices whose kind equals kind, in ascending index order, or an empty array
	 * if there are none. Kind 0 is the deck, 1 to 3 the hands, p + 3 the play spot of pile p and 8
	 * the discards. Two passes size the result exactly.
	 */
	private byte[] cardsInPile(final byte kind) {
		int count = 0;
		for (int i = 0; i < this.cards.length; ++i) {
			if (this.cards[i].kind == kind) {
				++count;
			}
		}
		final byte[] indices = new byte[count];
		int next = 0;
		// A byte index is enough for the 54 cards.
		for (byte i = 0; i < this.cards.length; ++i) {
			if (this.cards[i].kind == kind) {
				indices[next++] = i;
			}
		}
		return indices;
	}

	/**
	 * True when the layout countdown is idle, which includes before sortHand has ever run.
	 */
	public boolean isSortDone() {
		return this.timers[1] < 0;
	}

	/**
	 * True once the deal countdown has run out, and also before startDeal has started it.
	 */
	public boolean isDealDone() {
		return this.timers[0] < 0;
	}

	@Override
	public void onKey(final int action) {
		// Down or 8 hides the cursor and opens the main menu, and Up or 2 hides it and opens the
		// card menu.
		if (action == game2.GameCanvas.KEY_DOWN || action == game2.GameCanvas.KEY_NUM8) {
			this.cursorActive = false;
			this.screen.mainMenu.enter();
		} else if (action == game2.GameCanvas.KEY_UP || action == game2.GameCanvas.KEY_NUM2) {
			this.cursorActive = false;
			this.screen.cardMenu.enter();
		} else if (action == game2.GameCanvas.KEY_LEFT || action == game2.GameCanvas.KEY_NUM4) {
			// Left raises the index because animateSort places higher pileOne indices further
			// left. With 17 cards, index 16 sits at x 20 and index 0 at x 180. The index wraps
			// from the last card back to 0.
			this.cursor = (byte) (++this.cursor % this.pileOne.length);
		} else if (action == game2.GameCanvas.KEY_RIGHT || action == game2.GameCanvas.KEY_NUM6) {
			// Right lowers the index and wraps from 0 to the last card.
			if (--this.cursor < 0) {
				this.cursor = (byte) (this.pileOne.length - 1);
			}
		} else if (action == game2.GameCanvas.KEY_NUM5 || action == game2.GameCanvas.KEY_FIRE) {
			// Toggles the chosen flag of the card under the cursor. The position is looked up in a
			// fresh cardsInPile(1), which matches pileOne while hand 1 is unchanged.
			this.toggleSelect(this.cursor, (byte) 1);
		}
	}

	/**
	 * Moves card into pile and sets its slide target after the cards already there, 10 px apart.
	 * Hand 1 fans right from x 20 at y 220, and hands 2 and 3 fan down from y 20 at x 20 and 195.
	 * The count is taken before kind changes, so the first card lands on the anchor, and the
	 * fourth card dealt to hand 2 targets (20, 50). Any other pile value only changes kind.
	 */
	private void layoutCard(final int card, final byte pile) {
		final byte[] cardsInPile = this.cardsInPile(pile);
		this.cards[card].kind = pile;
		switch (pile) {
		case 1: {
			this.cards[card].setTarget(this.positions[pile][0] + cardsInPile.length
					* 10, this.positions[pile][1]);
			break;
		}
		case 2:
		case 3: {
			this.cards[card].setTarget(this.positions[pile][0], this.positions[pile][1]
					+ cardsInPile.length * 10);
			break;
		}
		}
	}

	/**
	 * Moves the flipped cards of pile to its play spot and centres them there. last is the
	 * selected count minus 1. Three cards on spot {120, 165} get x = 130, 120, 110; two cards get
	 * 125 and 115 because of integer halving.
	 */
	private void stackCards(final byte pile) {
		byte placed = 0;
		byte last = -1;
		final byte[] cardsInPile = this.cardsInPile(pile);
		for (int i = 0; i < cardsInPile.length; ++i) {
			if (this.cards[cardsInPile[i]].flipped) {
				++last;
			}
		}
		// Hands 2 and 3 stack vertically the same way, centred on the spot's y. Three cards on
		// {65, 60} get y = 70, 60 and 50.
		for (int j = 0; j < cardsInPile.length; ++j) {
			if (this.cards[cardsInPile[j]].flipped) {
				this.cards[cardsInPile[j]].kind = (byte) (pile + 3);
				switch (pile) {
				case 1: {
					this.cards[cardsInPile[j]].setTarget(
							this.positions[pile + 3][0] + last * 10 / 2 - placed * 10,
							this.positions[pile + 3][1]);
					break;
				}
				case 2:
				case 3: {
					this.cards[cardsInPile[j]].setTarget(
							this.positions[pile + 3][0], this.positions[pile + 3][1]
									- placed * 10 + last * 10 / 2);
					break;
				}
				}
				++placed;
			}
		}
	}

	/**
	 * Paints from index 53 down to 0, so lower indices end up on top. In sorted hand 1 that puts
	 * higher ranks over lower ones. The cursor is drawn last, above every card.
	 */
	public void drawCards(final Graphics graphics) {
		if (this.cards != null) {
			for (int i = this.cards.length - 1; i >= 0; --i) {
				this.cards[i].paint(graphics);
			}
		}
		this.drawCursor(graphics, this.screen.cursorSprite);
	}

	public void drawCursor(final Graphics graphics, final TileSheet tileSheet) {
		// Draws only while the cursor is active and pileOne has been set. The frame sits 3 px
		// right of and 14 px below the card, and 20 is the TOP|LEFT anchor.
		if (this.pileOne != null && this.cursorActive) {
			tileSheet.drawFrame(
					graphics,
					this.cards[this.pileOne[this.cursor]].x + 3,
					this.cards[this.pileOne[this.cursor]].y + 14, 20);
		}
	}

	private void toggleSelect(final int position, final byte pile) {
		final byte[] cardsInPile = this.cardsInPile(pile);
		final MovingSprite card = this.cards[cardsInPile[position]];
		card.flipped = !card.flipped;
	}

	/**
	 * Counts a pass for the current stage. A second pass in a row resets the table: tableScore 0
	 * gives the next player a free lead, and every card with kind above 3, meaning the play spots
	 * and the discards, goes to kind 8. The turn then advances 1 to 3 to 2 as in playMove.
	 */
	public void pass() {
		if (++this.passCount == 2) {
			this.screen.tableScore = 0;
			this.passCount = 0;
			for (int i = 0; i < this.cards.length; ++i) {
				if (this.cards[i].kind > 3) {
					this.cards[i].kind = 8;
				}
			}
		}
		this.screen.stage = (byte) (++this.screen.stage % 3 + 1);
		this.screen.setMessage("放弃、过牌！");
	}

	/**
	 * Each pass removes the card at pick by shifting the later cards down one slot, and puts it in
	 * slot 53. The bound 54 - i shrinks by one per pass, matching the i cards already moved to the
	 * tail.
	 */
	private void shuffleDeck() {
		for (int i = 0; i < this.cards.length; ++i) {
			final int pick = GfxUtil.randomInt(54 - i);
			final MovingSprite card = this.cards[pick];
			for (int j = 0; j < this.cards.length - pick - 1; ++j) {
				this.cards[pick + j] = this.cards[pick + j + 1];
			}
			this.cards[53] = card;
		}
		// Every card returns to the deck with position equal to target, so nothing slides. x steps
		// 2 px left per 10 cards, so card 25 sits 4 px left of card 0.
		for (int i = 0; i < this.cards.length; ++i) {
			this.cards[i].kind = 0;
			this.cards[i].setPosition(game2.GameCanvas.screenHeight / 2 - 2 * (i / 10),
					game2.GameCanvas.screenWidth / 3);
			this.cards[i].setTarget(game2.GameCanvas.screenHeight / 2 - 2 * (i / 10),
					game2.GameCanvas.screenWidth / 3);
		}
	}

	/**
	 * Runs once per frame: one deal step, one layout step, then the turn logic. autoPlay checks
	 * isDealDone, so no turn starts before every card has been dealt.
	 */
	public void update() {
		this.animateDeal();
		this.animateSort();
		this.autoPlay();
	}

	private void autoPlay() {
		// At the start of a human turn, after the deal, this sets up key input once. timers[2] = 0
		// stops it from repeating until the turn comes back round.
		if (this.timers[2] == -1 && this.screen.stage == 1
				&& this.isDealDone()) {
			this.startRound();
			++this.timers[2];
		}
		// Computer turns run only once startRound has run and the stage has moved to 2 or 3.
		if (this.timers[2] != -1 && this.screen.stage != 1
				&& this.isDealDone()) {
			// A computer plays only once more than 2000 ms have passed since screen.startTime.
			if (currentTime() - 2000L > this.screen.startTime) {
				if (this.cardsInPile((byte) 1).length == 0) {
					ScreenManager.setScreen(new ResultScreen(screen.slotMachine.multiplier,
							this.screen.baseScore, 1));
				}
				// An empty table means a free lead. Otherwise the computer must beat tableScore or
				// pass.
				if (this.screen.tableScore == 0) {
					this.leadSameRank();
				} else if (this.tryPlay()) {
					// tryPlay only flipped the cards, so the old play in this hand's spot is
					// discarded before stackCards moves the new cards there.
					for (int i = 0; i < this.cards.length; ++i) {
						if (this.cards[i].kind == this.screen.stage + 3) {
							this.cards[i].kind = 8;
						}
					}
					this.passCount = 0;
				} else {
					// A failed tryPlay counts as a pass and shows which computer (stage - 1)
					// passed.
					++this.passCount;
					this.screen.setMessage("电脑" + (this.screen.stage - 1)
							+ "放弃！");
				}
				// Two passes in a row clear the table, just as pass() does for the human.
				if (this.passCount == 2) {
					this.screen.tableScore = 0;
					this.passCount = 0;
					for (int j = 0; j < this.cards.length; ++j) {
						if (this.cards[j].kind > 3) {
							this.cards[j].kind = 8;
						}
					}
				}
				// Moves whatever this hand flipped into its play spot. After a pass, tryPlay has
				// cleared the flips, so nothing moves.
				this.stackCards(this.screen.stage);
				// A computer that empties its hand opens the ResultScreen with 0.
				if (this.cardsInPile(this.screen.stage).length == 0) {
					ScreenManager.setScreen(new ResultScreen(screen.slotMachine.multiplier,
							this.screen.baseScore, 0));
				}
				this.screen.stage = (byte) (++this.screen.stage % 3 + 1);
				// When the turn returns to hand 1, the latch resets so the next update calls
				// startRound.
				if (this.screen.stage == 1) {
					this.timers[2] = -1;
				}
			}
		}
	}

	/**
	 * Lays out the sorted hand one card per update, from pileOne's last index down to 0, at x = 20
	 * + (length - 1 - t)*10 on hand 1's row. pileOne must already be set by sortHand.
	 */
	private void animateSort() {
		if (this.timers[1] < 0) {
			return;
		}
		this.cards[this.pileOne[this.timers[1]]].setTarget(
				this.positions[1][0] + (this.pileOne.length - 1 - this.timers[1])
						* 10, this.positions[1][1]);
		--this.timers[1];
	}

	/**
	 * Deals one card per update, counting down from the last index. Index 53 goes to pile 53 % 3 +
	 * 1 = 3, 52 to pile 2, 51 to pile 1. Indices 1 and 2 go to pile landlordPile, and index 0 stays
	 * in the deck.
	 */
	private void animateDeal() {
		if (this.timers[0] < 0) {
			return;
		}
		// Indices 2 and 1 go to landlordPile and index 0 is skipped. With landlordPile 1, hand 1
		// ends with 19 cards and hands 2 and 3 with 17 each.
		if (this.timers[0] < 3) {
			if (this.timers[0] > 0) {
				this.layoutCard(this.timers[0], this.landlordPile);
			}
		} else {
			this.layoutCard(this.timers[0], (byte) (this.timers[0] % 3 + 1));
		}
		--this.timers[0];
	}

	/**
	 * Takes a fresh snapshot of hand 1, sorts it high to low and starts the layout countdown
	 * unless one is already running.
	 */
	public void sortHand() {
		this.pileOne = this.cardsInPile((byte) 1);
		this.sortByRank(this.pileOne);
		if (this.timers[1] < 0) {
			this.timers[1] = (byte) (this.pileOne.length - 1);
		}
	}

	/**
	 * Starts the countdown at 53 unless a deal is already running. Each update then deals one
	 * card.
	 */
	public void startDeal() {
		if (this.timers[0] < 0) {
			this.timers[0] = (byte) (this.cards.length - 1);
		}
	}

	// RC4 key schedule
	private void rc4Init(final byte[] array) {
		int n = 0;
		for (int i = 0; i < 256; ++i) {
			this.rc4State[i] = (byte) i;
		}
		for (int n2 = 0, j = 0; j < 256; ++j) {
			// + binds tighter than &, so the whole sum is masked, and the signed byte values act
			// as 0 to 255 modulo 256. The key repeats every key.length bytes, so it must not be
			// empty, or j % 0 throws.
			n2 = (n2 + this.rc4State[j] + array[j % array.length] & 0xFF);
			n = this.rc4State[j];
			this.rc4State[j] = this.rc4State[n2];
			this.rc4State[n2] = (byte) n;
		}
		// Resets the keystream counters so rc4Crypt starts a fresh keystream.
		this.rc4I = 0;
		this.rc4J = 0;
	}

	/**
	 * Folds the string's bytes, last to first, into an int with n = n*147 ^ byte, starting at 147
	 * and wrapping on overflow. The bytes are signed and come from the default encoding. A single
	 * byte 65 gives 147*147 = 21609 = 0x5469, and xor 0x41 gives 0x5428 = 21544. An empty string
	 * gives 147.
	 */
	private static final int hashString(final String s) {
		final byte[] bytes = s.getBytes();
		int n = 147;
		try {
			for (int length = bytes.length; length > 0;) {
				n = n * 147 ^ bytes[--length];
			}
		} catch (Exception ex) {
		}
		return n;
	}

	/**
	 * Returns the wall clock only after markStarted. Before that it returns 0, so autoPlay's wait
	 * compares -2000 with startTime.
	 */
	public static long currentTime() {
		if (GameCanvas.started >= 1) {
			return System.currentTimeMillis();
		}
		return 0L;
	}

	/**
	 * Returns null until markStarted. With a class, the name is resolved by that class. Without
	 * one, a leading / makes the name absolute and it is read through the String class.
	 */
	public static InputStream openResource(final Class clazz, String string) {
		if (GameCanvas.started >= 1) {
			if (clazz != null) {
				return clazz.getResourceAsStream(string);
			}
			if (!string.startsWith("/")) {
				string = new StringBuffer().append("/").append(string)
						.toString();
			}
			return "".getClass().getResourceAsStream(string);
		}
		return null;
	}

	// each char is decremented by one and xored with its position
	private String decodeString(String string) {
		final char[] array = new char[string.length()];
		string.getChars(0, string.length(), array, 0);
		int key = 0;
		for (int i = 0; i < array.length; ++i) {
			array[i] = (char) (array[i] - 1 ^ key++);
		}
		string = new String(array);
		return string;
	}

	/**
	 * Xors n3 bytes from array at n with the RC4 keystream into array2 at n2. rc4I and rc4J are
	 * loaded at the start and saved at the end, so consecutive calls continue one keystream.
	 * Encrypting and decrypting are the same call.
	 */
	private void rc4Crypt(final byte[] array, final int n, final byte[] array2,
			final int n2, final int n3) {
		int n4 = this.rc4I;
		int n5 = this.rc4J;
		for (int i = 0, n6 = 0; i < n3; ++i) {
			n4 = (n4 + 1 & 0xFF);
			n5 = (n5 + this.rc4State[n4] & 0xFF);
			n6 = this.rc4State[n4];
			this.rc4State[n4] = this.rc4State[n5];
			this.rc4State[n5] = (byte) n6;
			// The keystream index is (S[i] + S[j]) & 0xFF, with the mask applied to the sum.
			array2[n2 + i] = (byte) (array[n + i] ^ this.rc4State[this.rc4State[n4]
					+ this.rc4State[n5] & 0xFF]);
		}
		this.rc4I = n4;
		this.rc4J = n5;
	}

	/**
	 * Loads the standard SHA-1 initial chaining values, zeroes the bit count and the buffer fill,
	 * and allocates a new 64-byte buffer and 80-word schedule. This is needed before every hash
	 * because sha1Finish drops both arrays.
	 */
	private final void sha1Reset() {
		this.sha1A = 1732584193;
		this.sha1B = -271733879;
		this.sha1C = -1732584194;
		this.sha1D = 271733878;
		final int n = 0;
		this.sha1E = n;
		this.sha1Count = n;
		this.bufferLength = 0;
		this.sha1E = -1009589776;
		this.sha1Buffer = new byte[64];
		this.sha1Words = new int[80];
	}

	/**
	 * Writes n2 big-endian, most significant byte first at array[n].
	 */
	private static void writeInt(final byte[] array, final int n, int n2) {
		array[0 + n] = (byte) (n2 >>> 24);
		array[n + 1] = (byte) (n2 >>> 16);
		array[n + 2] = (byte) (n2 >>> 8);
		array[n + 3] = (byte) n2;
	}

	// processes one 64-byte SHA-1 block
	private void sha1Block(final byte[] array, int n) {
		final int[] sha1Words = this.sha1Words;
		// Loads 16 big-endian words. The top byte needs no mask because << 24 pushes its
		// sign-extended bits out of the int.
		for (int i = 0; i < 16; ++i) {
			sha1Words[i] = (array[n] << 24 | (array[n + 1] & 0xFF) << 16
					| (array[n + 2] & 0xFF) << 8 | (array[n + 3] & 0xFF));
			n += 4;
		}
		// Expands to 80 words with the standard rotate-left-by-1 schedule.
		for (int n2 = 16; n2 < 80; ++n2) {
			int n3 = sha1Words[n2 - 3] ^ sha1Words[n2 - 8] ^ sha1Words[n2 - 14]
					^ sha1Words[n2 - 16];
			n3 = (n3 << 1 | n3 >>> 31);
			sha1Words[n2] = n3;
		}
		int n4 = this.sha1A;
		int n5 = this.sha1B;
		int n6 = this.sha1C;
		int n7 = this.sha1D;
		int n8 = this.sha1E;
		int n9 = 0;
		// Four groups of 20 rounds use the standard SHA-1 functions (choose, parity, majority,
		// parity) and round constants. Each round rotates A left by 5 and B left by 30.
		for (int n10 = 0; n10 < 20; ++n10) {
			n9 = (n4 << 5 | n4 >>> 27) + (n5 & n6 | ~n5 & n7) + n8 + sha1Words[n10]
					+ 1518500249;
			n8 = n7;
			n7 = n6;
			n6 = (n5 << 30 | n5 >>> 2);
			n5 = n4;
			n4 = n9;
		}
		for (int n11 = 20; n11 < 40; ++n11) {
			n9 = (n4 << 5 | n4 >>> 27) + (n5 ^ n6 ^ n7) + n8 + sha1Words[n11]
					+ 1859775393;
			n8 = n7;
			n7 = n6;
			n6 = (n5 << 30 | n5 >>> 2);
			n5 = n4;
			n4 = n9;
		}
		for (int n12 = 40; n12 < 60; ++n12) {
			n9 = (n4 << 5 | n4 >>> 27) + (n5 & n6 | n5 & n7 | n6 & n7) + n8
					+ sha1Words[n12] + -1894007588;
			n8 = n7;
			n7 = n6;
			n6 = (n5 << 30 | n5 >>> 2);
			n5 = n4;
			n4 = n9;
		}
		for (int n13 = 60; n13 < 80; ++n13) {
			n9 = (n4 << 5 | n4 >>> 27) + (n5 ^ n6 ^ n7) + n8 + sha1Words[n13]
					+ -899497514;
			n8 = n7;
			n7 = n6;
			n6 = (n5 << 30 | n5 >>> 2);
			n5 = n4;
			n4 = n9;
		}
		// Adds the block's result into the chaining values and counts 512 bits.
		this.sha1A += n4;
		this.sha1B += n5;
		this.sha1C += n6;
		this.sha1D += n7;
		this.sha1E += n8;
		this.sha1Count += 512L;
	}

	/**
	 * Pads the pending bytes and writes the 20-byte digest into array at n.
	 */
	private final void sha1Finish(final byte[] array, final int n) {
		final byte[] sha1Buffer = this.sha1Buffer;
		if (sha1Buffer != null) {
			int bufferLength = this.bufferLength;
			// Total length in bits is the blocks counted by sha1Block plus the buffered bytes
			// times 8. For decryptData's 23-byte key hash, that is 184.
			final long n2 = this.sha1Count + (bufferLength << 3);
			// The padding starts with the byte 0x80.
			sha1Buffer[bufferLength++] = Byte.MIN_VALUE;
			// If fewer than 8 bytes remain for the length, padding spills into one more block. 55
			// buffered bytes fit in one block, and 56 need two.
			if (bufferLength > 56) {
				while (bufferLength < 64) {
					sha1Buffer[bufferLength++] = 0;
				}
				this.sha1Block(sha1Buffer, 0);
				bufferLength = 0;
			}
			while (bufferLength < 56) {
				sha1Buffer[bufferLength++] = 0;
			}
			// The 64-bit length goes big-endian into the last 8 bytes.
			writeInt(sha1Buffer, 56, (int) (n2 >> 32));
			writeInt(sha1Buffer, 60, (int) n2);
			this.sha1Block(sha1Buffer, 0);
			// Dropping the arrays makes a repeat call skip padding and rewrite the same digest.
			// Hashing again needs sha1Reset.
			this.sha1Buffer = null;
			this.sha1Words = null;
		}
		writeInt(array, 0 + n, this.sha1A);
		writeInt(array, n + 4, this.sha1B);
		writeInt(array, n + 8, this.sha1C);
		writeInt(array, n + 12, this.sha1D);
		writeInt(array, n + 16, this.sha1E);
	}

	private final byte[] sha1Digest() {
		final byte[] array = new byte[20];
		this.sha1Finish(array, 0);
		return array;
	}

	private final void sha1Update(final byte[] array, int n, int length) {
		// First tops up a partly filled buffer. If the input cannot fill it, the buffer is left as
		// is and the bytes are appended below.
		if (this.bufferLength > 0) {
			final int n2 = 64 - this.bufferLength;
			if (length >= n2) {
				System.arraycopy(array, n, this.sha1Buffer, this.bufferLength,
						n2);
				this.sha1Block(this.sha1Buffer, 0);
				this.bufferLength = 0;
				n += n2;
				length -= n2;
			}
		}
		// Whole blocks are hashed straight from the input without copying.
		while (length >= 64) {
			this.sha1Block(array, n);
			n += 64;
			length -= 64;
		}
		// The remainder, under 64 bytes, waits in the buffer. The bit count grows only when a
		// block is hashed.
		System.arraycopy(array, n, this.sha1Buffer, this.bufferLength, length);
		this.bufferLength += length;
	}

	/**
	 * Returns the display's current screen, or null when there is none or markStarted has not yet
	 * run.
	 */
	public static Displayable currentDisplayable() {
		return (Display.getDisplay(GameCanvas.midlet).getCurrent() == null) ? null
				: ((GameCanvas.started < 1) ? null : Display.getDisplay(
						GameCanvas.midlet).getCurrent());
	}

	private void markStarted() {
		++GameCanvas.started;
	}

	/**
	 * Big-endian, with each byte masked so it adds as 0 to 255.
	 */
	private static int readInt(final byte[] array, final int n) {
		return (array[n] & 0xFF) << 24 | (array[n + 1] & 0xFF) << 16
				| (array[n + 2] & 0xFF) << 8 | (array[n + 3] & 0xFF);
	}

	// checks the version byte, decrypts with RC4 and verifies the trailing SHA-1 tag
	private byte[] decryptData(final byte[] array, final byte[] array2) {
		final int length = array2.length;
		// Blob layout: byte 0 is the version, bytes 1 to 7 are a clear header mixed into the key,
		// and the rest is RC4 ciphertext. A blob shorter than 36 bytes or with the wrong version
		// throws at once.
		if (length >= 36 && array2[0] == this.showCards) {
			this.sha1Reset();
			// The RC4 key is the SHA-1 of header bytes 1 to 7 followed by the 16-byte key.
			this.sha1Update(array2, 1, 7);
			this.sha1Update(array, 0, array.length);
			this.rc4Init(this.sha1Digest());
			final byte[] array3 = new byte[length - 8];
			this.rc4Crypt(array2, 8, array3, 0, length - 8);
			// The tag covers the 8 clear header bytes and all of the plaintext except its last 20
			// bytes, which hold the expected digest. A single mismatch throws.
			this.sha1Reset();
			this.sha1Update(array2, 0, 8);
			this.sha1Update(array3, 0, length - 28);
			final byte[] sha1Digest = this.sha1Digest();
			for (int i = 0; i < 20; ++i) {
				if (sha1Digest[i] != array3[length - 28 + i]) {
					throw new IllegalArgumentException();
				}
			}
			// The plaintext starts with the output length and a marker that must be -1, followed
			// by a body of length - 36 bytes. For the 1083-byte payload, the plaintext is 1075
			// bytes, the body 1047 and the tag at offsets 1055 to 1074. A declared length below
			// the body size makes arraycopy throw.
			final int int1 = readInt(array3, 0);
			final int int2 = readInt(array3, 4);
			final byte[] array4 = new byte[int1];
			if (int2 == -1) {
				System.arraycopy(array3, 8, array4, 0, length - 36);
				return array4;
			}
			throw new IllegalArgumentException();
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Builds the 16-byte key from the first 8 bytes of each of two decoded strings in the default
	 * encoding. Any failure returns null, including a bad tag or a decoded string shorter than 8
	 * bytes.
	 */
	private byte[] loadData() {
		try {
			final byte[] array = new byte[16];
			System.arraycopy(this.decodeString("c1344h1c").getBytes(), 0,
					array, 0, 8);
			System.arraycopy(this.decodeString("47;cc1@2").getBytes(), 0, array,
					8, 8);
			return this.decryptData(array, GameCanvas.payload);
		} catch (Exception ex) {
			return null;
		}
	}

	private void loadImages() {
		try {
			// payload is replaced by its plaintext. A null from loadData fails on the first index
			// below and ends in the catch.
			GameCanvas.payload = this.loadData();
			int n = 0;
			// The first 80 plaintext bytes become 20 decimal strings, one big-endian int each.
			// paint later runs decodeString over them.
			for (int i = 0; i < GameCanvas.strings.length; ++i) {
				GameCanvas.strings[i] = new StringBuffer()
						.append("")
						.append((GameCanvas.payload[n] & 0xFF) << 24
								| (GameCanvas.payload[n + 1] & 0xFF) << 16
								| (GameCanvas.payload[n + 2] & 0xFF) << 8
								| (GameCanvas.payload[n + 3] & 0xFF)).toString();
				n += 4;
			}
			// The bytes from offset 80 to the end are decoded as the splash image. Data that is
			// not an image makes createImage throw, which the catch handles.
			this.splashImage = Image.createImage(GameCanvas.payload, 80,
					GameCanvas.payload.length - 80);
			// The plaintext is released once it has been used.
			GameCanvas.payload = null;
			if (this.splashImage == null) {
				// A missing image, or any exception, ends the MIDlet.
				GameCanvas.midlet.notifyDestroyed();
			}
		} catch (Exception ex) {
			GameCanvas.payload = null;
			GameCanvas.midlet.notifyDestroyed();
		}
	}

	/**
	 * Draws s with a 1 px black outline: four copies offset up, left, right and down, then the
	 * white text on top at (n, n2) with the TOP|LEFT anchor 20.
	 */
	private static final void DrawEffect(final Graphics graphics,
			final String s, final int n, final int n2) {
		graphics.setColor(0);
		graphics.drawString(s, n, n2 - 1, 20);
		graphics.drawString(s, n - 1, n2, 20);
		graphics.drawString(s, n + 1, n2, 20);
		graphics.drawString(s, n, n2 + 1, 20);
		graphics.setColor(16777215);
		graphics.drawString(s, n, n2, 20);
	}

	/**
	 * Requires the MIDlet to be a MainMIDlet, or the cast throws. run ignores that exception.
	 */
	public void startMidlet() throws Exception {
		((MainMIDlet) GameCanvas.midlet).reinitGame();
		((MainMIDlet) GameCanvas.midlet).onResume();
	}

	private void updateFrame() {
	}

	/**
	 * Splash constructor: 64 ms frames for 2048 ms, which is 32 frames. elapsed is static and
	 * reset here. loadImages runs before the canvas is shown, so a failed load calls
	 * notifyDestroyed before setCurrent.
	 */
	public GameCanvas(final MIDlet midlet, final int n) {
		this.frameInterval = 64;
		this.totalDuration = 2048L;
		GameCanvas.elapsed = 0L;
		GameCanvas.midlet = midlet;
		this.loadImages();
		((Canvas) this).setFullScreenMode(true);
		Display.getDisplay(GameCanvas.midlet).setCurrent((Displayable) this);
	}

	public void run() {
		// elapsed advances only on frames where the canvas is shown. Each frame adds the full 64
		// ms whether it slept or ran long, so elapsed counts frames and stops at exactly 2048.
		while (GameCanvas.elapsed < this.totalDuration) {
			if (((Displayable) this).isShown()) {
				final long currentTimeMillis = System.currentTimeMillis();
				this.updateFrame();
				((Canvas) this).repaint();
				((Canvas) this).serviceRepaints();
				final int n = (int) (System.currentTimeMillis() - currentTimeMillis);
				// Sleeps for whatever is left of the 64 ms slot.
				if (n < this.frameInterval) {
					try {
						Thread.sleep(this.frameInterval - n);
					} catch (Exception ex) {
					}
					GameCanvas.elapsed += this.frameInterval;
				} else {
					GameCanvas.elapsed += this.frameInterval;
				}
			}
		}
		// Opens the started gates, then hands control to the MIDlet. Exceptions from startMidlet
		// are ignored.
		this.markStarted();
		try {
			this.startMidlet();
		} catch (Exception ex2) {
		}
	}

	/**
	 * Runs the splash loop on a new thread, so the caller returns at once.
	 */
	public void start() {
		new Thread((Runnable) this).start();
	}

	public void paint(final Graphics graphics) {
		// Before markStarted, each paint decodes one more strings entry, up to 20, then draws the
		// splash centred on black with anchor 3 (HCENTER|VCENTER). After markStarted, paint draws
		// nothing.
		if (GameCanvas.started < 1) {
			if (this.paintCount < 20) {
				GameCanvas.strings[this.paintCount] = this
						.decodeString(GameCanvas.strings[this.paintCount]);
				++this.paintCount;
			}
			graphics.setColor(0);
			graphics.fillRect(0, 0, ((Canvas) this).getWidth(),
					((Canvas) this).getHeight());
			graphics.setColor(16777215);
			if (this.splashImage != null) {
				graphics.drawImage(this.splashImage, ((Canvas) this)
						.getWidth() / 2, ((Canvas) this).getHeight() / 2, 3);
			}
			return;
		}
	}

	/**
	 * True when keyConst5 differs from the hash of strings[5] minus elapsed. The int hash widens
	 * to long before the subtraction, and elapsed is 2048 once run has finished.
	 */
	public static boolean checkKeyA() {
		return GameCanvas.keyConst5 != hashString(GameCanvas.strings[5])
				- GameCanvas.elapsed;
	}

	/**
	 * Same test as checkKeyA, using strings[11] and keyConst11.
	 */
	public static boolean checkKeyB() {
		return GameCanvas.keyConst11 != hashString(GameCanvas.strings[11])
				- GameCanvas.elapsed;
	}

	/**
	 * Performs the same test as checkKeyA, on strings[5] and keyConst5.
	 */
	public static boolean checkKeyC() {
		return GameCanvas.keyConst5 != hashString(GameCanvas.strings[5])
				- GameCanvas.elapsed;
	}

	static {
		// Allocates the 20 string slots and the 1083-byte blob and clears the started gate before
		// any constructor runs. The key constants are compared by the checkKey methods.
		GameCanvas.strings = new String[20];
		GameCanvas.payload = new byte[1083];
		GameCanvas.started = 0;
		GameCanvas.keyConst0 = 333655046;
		GameCanvas.keyConst1 = 466154551L;
		GameCanvas.keyConst2 = -106482985;
		GameCanvas.keyConst3 = 19546L;
		GameCanvas.keyConst4 = -1938690742;
		GameCanvas.keyConst5 = -2125584492L;
		GameCanvas.keyConst6 = -140614749;
		GameCanvas.keyConst7 = 987902690L;
		GameCanvas.keyConst8 = 1402502940;
		GameCanvas.keyConst9 = -531976851L;
		GameCanvas.keyConst10 = -2125584492;
		GameCanvas.keyConst11 = -1671684058L;
		GameCanvas.keyConst12 = 1319798952;
		GameCanvas.keyConst13 = 1181748058L;
		GameCanvas.keyConst14 = 466737406;
		GameCanvas.keyConst15 = 456141970L;
		GameCanvas.keyConst16 = -118880052;
		GameCanvas.keyConst17 = -1484669029L;
		GameCanvas.keyConst18 = 456141970;
		GameCanvas.keyConst19 = 337966546L;
		// Encrypted blob for decryptData. Byte 0 is the version byte checked against showCards,
		// bytes 1 to 7 feed the key hash, and bytes 8 to 1082 are ciphertext whose last 20
		// decrypted bytes are the SHA-1 tag.
		GameCanvas.payload[0] = 2;
		GameCanvas.payload[1] = -92;
		GameCanvas.payload[2] = 38;
		GameCanvas.payload[3] = -118;
		GameCanvas.payload[4] = -80;
		GameCanvas.payload[5] = -33;
		GameCanvas.payload[6] = 84;
		GameCanvas.payload[7] = 21;
		GameCanvas.payload[8] = 56;
		GameCanvas.payload[9] = -36;
		GameCanvas.payload[10] = -35;
		GameCanvas.payload[11] = -26;
		GameCanvas.payload[12] = 93;
		GameCanvas.payload[13] = 102;
		GameCanvas.payload[14] = 116;
		GameCanvas.payload[15] = -124;
		GameCanvas.payload[16] = -52;
		GameCanvas.payload[17] = 83;
		GameCanvas.payload[18] = -42;
		GameCanvas.payload[19] = 78;
		GameCanvas.payload[20] = -93;
		GameCanvas.payload[21] = -64;
		GameCanvas.payload[22] = -110;
		GameCanvas.payload[23] = 72;
		GameCanvas.payload[24] = 48;
		GameCanvas.payload[25] = -90;
		GameCanvas.payload[26] = 51;
		GameCanvas.payload[27] = -10;
		GameCanvas.payload[28] = 29;
		GameCanvas.payload[29] = -47;
		GameCanvas.payload[30] = -5;
		GameCanvas.payload[31] = -57;
		GameCanvas.payload[32] = -7;
		GameCanvas.payload[33] = -36;
		GameCanvas.payload[34] = 93;
		GameCanvas.payload[35] = -22;
		GameCanvas.payload[36] = -86;
		GameCanvas.payload[37] = 89;
		GameCanvas.payload[38] = -44;
		GameCanvas.payload[39] = 98;
		GameCanvas.payload[40] = -106;
		GameCanvas.payload[41] = 107;
		GameCanvas.payload[42] = -105;
		GameCanvas.payload[43] = 77;
		GameCanvas.payload[44] = -13;
		GameCanvas.payload[45] = 49;
		GameCanvas.payload[46] = 58;
		GameCanvas.payload[47] = 80;
		GameCanvas.payload[48] = -84;
		GameCanvas.payload[49] = -54;
		GameCanvas.payload[50] = -24;
		GameCanvas.payload[51] = -46;
		GameCanvas.payload[52] = 85;
		GameCanvas.payload[53] = 4;
		GameCanvas.payload[54] = 34;
		GameCanvas.payload[55] = 112;
		GameCanvas.payload[56] = 34;
		GameCanvas.payload[57] = 68;
		GameCanvas.payload[58] = -10;
		GameCanvas.payload[59] = -71;
		GameCanvas.payload[60] = 122;
		GameCanvas.payload[61] = -106;
		GameCanvas.payload[62] = -35;
		GameCanvas.payload[63] = 20;
		GameCanvas.payload[64] = -33;
		GameCanvas.payload[65] = 83;
		GameCanvas.payload[66] = -103;
		GameCanvas.payload[67] = 63;
		GameCanvas.payload[68] = 5;
		GameCanvas.payload[69] = -108;
		GameCanvas.payload[70] = -61;
		GameCanvas.payload[71] = 13;
		GameCanvas.payload[72] = 13;
		GameCanvas.payload[73] = -70;
		GameCanvas.payload[74] = -46;
		GameCanvas.payload[75] = 83;
		GameCanvas.payload[76] = 44;
		GameCanvas.payload[77] = 6;
		GameCanvas.payload[78] = 52;
		GameCanvas.payload[79] = -1;
		GameCanvas.payload[80] = 4;
		GameCanvas.payload[81] = -75;
		GameCanvas.payload[82] = -47;
		GameCanvas.payload[83] = 108;
		GameCanvas.payload[84] = -51;
		GameCanvas.payload[85] = -22;
		GameCanvas.payload[86] = -98;
		GameCanvas.payload[87] = -53;
		GameCanvas.payload[88] = -50;
		GameCanvas.payload[89] = 86;
		GameCanvas.payload[90] = 40;
		GameCanvas.payload[91] = -9;
		GameCanvas.payload[92] = 95;
		GameCanvas.payload[93] = -99;
		GameCanvas.payload[94] = 52;
		GameCanvas.payload[95] = 71;
		GameCanvas.payload[96] = 42;
		GameCanvas.payload[97] = -100;
		GameCanvas.payload[98] = 0;
		GameCanvas.payload[99] = -31;
		GameCanvas.payload[100] = -28;
		GameCanvas.payload[101] = 105;
		GameCanvas.payload[102] = -61;
		GameCanvas.payload[103] = 20;
		GameCanvas.payload[104] = -35;
		GameCanvas.payload[105] = 84;
		GameCanvas.payload[106] = 82;
		GameCanvas.payload[107] = 37;
		GameCanvas.payload[108] = 1;
		GameCanvas.payload[109] = -4;
		GameCanvas.payload[110] = 33;
		GameCanvas.payload[111] = 45;
		GameCanvas.payload[112] = -67;
		GameCanvas.payload[113] = 34;
		GameCanvas.payload[114] = 44;
		GameCanvas.payload[115] = -6;
		GameCanvas.payload[116] = 61;
		GameCanvas.payload[117] = -43;
		GameCanvas.payload[118] = -67;
		GameCanvas.payload[119] = 49;
		GameCanvas.payload[120] = -114;
		GameCanvas.payload[121] = 9;
		GameCanvas.payload[122] = -18;
		GameCanvas.payload[123] = 48;
		GameCanvas.payload[124] = 109;
		GameCanvas.payload[125] = 113;
		GameCanvas.payload[126] = -57;
		GameCanvas.payload[127] = -60;
		GameCanvas.payload[128] = -52;
		GameCanvas.payload[129] = 26;
		GameCanvas.payload[130] = 99;
		GameCanvas.payload[131] = -57;
		GameCanvas.payload[132] = -99;
		GameCanvas.payload[133] = -107;
		GameCanvas.payload[134] = -50;
		GameCanvas.payload[135] = 94;
		GameCanvas.payload[136] = 67;
		GameCanvas.payload[137] = 41;
		GameCanvas.payload[138] = -90;
		GameCanvas.payload[139] = 116;
		GameCanvas.payload[140] = -49;
		GameCanvas.payload[141] = -17;
		GameCanvas.payload[142] = 3;
		GameCanvas.payload[143] = -13;
		GameCanvas.payload[144] = 72;
		GameCanvas.payload[145] = 77;
		GameCanvas.payload[146] = 9;
		GameCanvas.payload[147] = -42;
		GameCanvas.payload[148] = -96;
		GameCanvas.payload[149] = 24;
		GameCanvas.payload[150] = -36;
		GameCanvas.payload[151] = -70;
		GameCanvas.payload[152] = -99;
		GameCanvas.payload[153] = 66;
		GameCanvas.payload[154] = -58;
		GameCanvas.payload[155] = -123;
		GameCanvas.payload[156] = 69;
		GameCanvas.payload[157] = -63;
		GameCanvas.payload[158] = 50;
		GameCanvas.payload[159] = 99;
		GameCanvas.payload[160] = -55;
		GameCanvas.payload[161] = -58;
		GameCanvas.payload[162] = -105;
		GameCanvas.payload[163] = -119;
		GameCanvas.payload[164] = -46;
		GameCanvas.payload[165] = 9;
		GameCanvas.payload[166] = -87;
		GameCanvas.payload[167] = 58;
		GameCanvas.payload[168] = 90;
		GameCanvas.payload[169] = 61;
		GameCanvas.payload[170] = 97;
		GameCanvas.payload[171] = -82;
		GameCanvas.payload[172] = 118;
		GameCanvas.payload[173] = -67;
		GameCanvas.payload[174] = 87;
		GameCanvas.payload[175] = 50;
		GameCanvas.payload[176] = -57;
		GameCanvas.payload[177] = -7;
		GameCanvas.payload[178] = 82;
		GameCanvas.payload[179] = 68;
		GameCanvas.payload[180] = -30;
		GameCanvas.payload[181] = -91;
		GameCanvas.payload[182] = -118;
		GameCanvas.payload[183] = -108;
		GameCanvas.payload[184] = 113;
		GameCanvas.payload[185] = -114;
		GameCanvas.payload[186] = -33;
		GameCanvas.payload[187] = -61;
		GameCanvas.payload[188] = -85;
		GameCanvas.payload[189] = 110;
		GameCanvas.payload[190] = 125;
		GameCanvas.payload[191] = 86;
		GameCanvas.payload[192] = -94;
		GameCanvas.payload[193] = -26;
		GameCanvas.payload[194] = -108;
		GameCanvas.payload[195] = -98;
		GameCanvas.payload[196] = -112;
		GameCanvas.payload[197] = 91;
		GameCanvas.payload[198] = -11;
		GameCanvas.payload[199] = 29;
		GameCanvas.payload[200] = 84;
		GameCanvas.payload[201] = -50;
		GameCanvas.payload[202] = -42;
		GameCanvas.payload[203] = 76;
		GameCanvas.payload[204] = -77;
		GameCanvas.payload[205] = -35;
		GameCanvas.payload[206] = -103;
		GameCanvas.payload[207] = -63;
		GameCanvas.payload[208] = 62;
		GameCanvas.payload[209] = 23;
		GameCanvas.payload[210] = -54;
		GameCanvas.payload[211] = 69;
		GameCanvas.payload[212] = 43;
		GameCanvas.payload[213] = -21;
		GameCanvas.payload[214] = -22;
		GameCanvas.payload[215] = 126;
		GameCanvas.payload[216] = 104;
		GameCanvas.payload[217] = 54;
		GameCanvas.payload[218] = 89;
		GameCanvas.payload[219] = -75;
		GameCanvas.payload[220] = -49;
		GameCanvas.payload[221] = -26;
		GameCanvas.payload[222] = -33;
		GameCanvas.payload[223] = -99;
		GameCanvas.payload[224] = -17;
		GameCanvas.payload[225] = -31;
		GameCanvas.payload[226] = 54;
		GameCanvas.payload[227] = 104;
		GameCanvas.payload[228] = 114;
		GameCanvas.payload[229] = 106;
		GameCanvas.payload[230] = 124;
		GameCanvas.payload[231] = -45;
		GameCanvas.payload[232] = -84;
		GameCanvas.payload[233] = -117;
		GameCanvas.payload[234] = 66;
		GameCanvas.payload[235] = 21;
		GameCanvas.payload[236] = 32;
		GameCanvas.payload[237] = -118;
		GameCanvas.payload[238] = -93;
		GameCanvas.payload[239] = 105;
		GameCanvas.payload[240] = -5;
		GameCanvas.payload[241] = -34;
		GameCanvas.payload[242] = 79;
		GameCanvas.payload[243] = -19;
		GameCanvas.payload[244] = 77;
		GameCanvas.payload[245] = -49;
		GameCanvas.payload[246] = 24;
		GameCanvas.payload[247] = 119;
		GameCanvas.payload[248] = -128;
		GameCanvas.payload[249] = -47;
		GameCanvas.payload[250] = -127;
		GameCanvas.payload[251] = -79;
		GameCanvas.payload[252] = -91;
		GameCanvas.payload[253] = -11;
		GameCanvas.payload[254] = 125;
		GameCanvas.payload[255] = -121;
		GameCanvas.payload[256] = 39;
		GameCanvas.payload[257] = 2;
		GameCanvas.payload[258] = -103;
		GameCanvas.payload[259] = -64;
		GameCanvas.payload[260] = 68;
		GameCanvas.payload[261] = 32;
		GameCanvas.payload[262] = 60;
		GameCanvas.payload[263] = -111;
		GameCanvas.payload[264] = 33;
		GameCanvas.payload[265] = -78;
		GameCanvas.payload[266] = -18;
		GameCanvas.payload[267] = -66;
		GameCanvas.payload[268] = 78;
		GameCanvas.payload[269] = 36;
		GameCanvas.payload[270] = -111;
		GameCanvas.payload[271] = 36;
		GameCanvas.payload[272] = 85;
		GameCanvas.payload[273] = 51;
		GameCanvas.payload[274] = 2;
		GameCanvas.payload[275] = -7;
		GameCanvas.payload[276] = 51;
		GameCanvas.payload[277] = 125;
		GameCanvas.payload[278] = -38;
		GameCanvas.payload[279] = -91;
		GameCanvas.payload[280] = -18;
		GameCanvas.payload[281] = 28;
		GameCanvas.payload[282] = -32;
		GameCanvas.payload[283] = -13;
		GameCanvas.payload[284] = -20;
		GameCanvas.payload[285] = 29;
		GameCanvas.payload[286] = -29;
		GameCanvas.payload[287] = -116;
		GameCanvas.payload[288] = 109;
		GameCanvas.payload[289] = -9;
		GameCanvas.payload[290] = -27;
		GameCanvas.payload[291] = 32;
		GameCanvas.payload[292] = 24;
		GameCanvas.payload[293] = -38;
		GameCanvas.payload[294] = 54;
		GameCanvas.payload[295] = -41;
		GameCanvas.payload[296] = 8;
		GameCanvas.payload[297] = -77;
		GameCanvas.payload[298] = 6;
		GameCanvas.payload[299] = -85;
		GameCanvas.payload[300] = -52;
		GameCanvas.payload[301] = 104;
		GameCanvas.payload[302] = -61;
		GameCanvas.payload[303] = 15;
		GameCanvas.payload[304] = 7;
		GameCanvas.payload[305] = 102;
		GameCanvas.payload[306] = -47;
		GameCanvas.payload[307] = -121;
		GameCanvas.payload[308] = -7;
		GameCanvas.payload[309] = -48;
		GameCanvas.payload[310] = 108;
		GameCanvas.payload[311] = 114;
		GameCanvas.payload[312] = -24;
		GameCanvas.payload[313] = 1;
		GameCanvas.payload[314] = 61;
		GameCanvas.payload[315] = 40;
		GameCanvas.payload[316] = -46;
		GameCanvas.payload[317] = 17;
		GameCanvas.payload[318] = -60;
		GameCanvas.payload[319] = 33;
		GameCanvas.payload[320] = -38;
		GameCanvas.payload[321] = 93;
		GameCanvas.payload[322] = -81;
		GameCanvas.payload[323] = -37;
		GameCanvas.payload[324] = 39;
		GameCanvas.payload[325] = -1;
		GameCanvas.payload[326] = -19;
		GameCanvas.payload[327] = -17;
		GameCanvas.payload[328] = -113;
		GameCanvas.payload[329] = -68;
		GameCanvas.payload[330] = 64;
		GameCanvas.payload[331] = 40;
		GameCanvas.payload[332] = 8;
		GameCanvas.payload[333] = 17;
		GameCanvas.payload[334] = -126;
		GameCanvas.payload[335] = -30;
		GameCanvas.payload[336] = 102;
		GameCanvas.payload[337] = 27;
		GameCanvas.payload[338] = -5;
		GameCanvas.payload[339] = -21;
		GameCanvas.payload[340] = 109;
		GameCanvas.payload[341] = 72;
		GameCanvas.payload[342] = 29;
		GameCanvas.payload[343] = 123;
		GameCanvas.payload[344] = -59;
		GameCanvas.payload[345] = 55;
		GameCanvas.payload[346] = -122;
		GameCanvas.payload[347] = 3;
		GameCanvas.payload[348] = -105;
		GameCanvas.payload[349] = 105;
		GameCanvas.payload[350] = -53;
		GameCanvas.payload[351] = 46;
		GameCanvas.payload[352] = 14;
		GameCanvas.payload[353] = -49;
		GameCanvas.payload[354] = 30;
		GameCanvas.payload[355] = -42;
		GameCanvas.payload[356] = 5;
		GameCanvas.payload[357] = 93;
		GameCanvas.payload[358] = -101;
		GameCanvas.payload[359] = 118;
		GameCanvas.payload[360] = 78;
		GameCanvas.payload[361] = -13;
		GameCanvas.payload[362] = -34;
		GameCanvas.payload[363] = -17;
		GameCanvas.payload[364] = 107;
		GameCanvas.payload[365] = -45;
		GameCanvas.payload[366] = 98;
		GameCanvas.payload[367] = 97;
		GameCanvas.payload[368] = 32;
		GameCanvas.payload[369] = -95;
		GameCanvas.payload[370] = -42;
		GameCanvas.payload[371] = 109;
		GameCanvas.payload[372] = -103;
		GameCanvas.payload[373] = 20;
		GameCanvas.payload[374] = 13;
		GameCanvas.payload[375] = 102;
		GameCanvas.payload[376] = 88;
		GameCanvas.payload[377] = 3;
		GameCanvas.payload[378] = 93;
		GameCanvas.payload[379] = -54;
		GameCanvas.payload[380] = 45;
		GameCanvas.payload[381] = 44;
		GameCanvas.payload[382] = 56;
		GameCanvas.payload[383] = -61;
		GameCanvas.payload[384] = 9;
		GameCanvas.payload[385] = -115;
		GameCanvas.payload[386] = 71;
		GameCanvas.payload[387] = -100;
		GameCanvas.payload[388] = -46;
		GameCanvas.payload[389] = -21;
		GameCanvas.payload[390] = 108;
		GameCanvas.payload[391] = 84;
		GameCanvas.payload[392] = -78;
		GameCanvas.payload[393] = 28;
		GameCanvas.payload[394] = -114;
		GameCanvas.payload[395] = -77;
		GameCanvas.payload[396] = 17;
		GameCanvas.payload[397] = 42;
		GameCanvas.payload[398] = 52;
		GameCanvas.payload[399] = -61;
		GameCanvas.payload[400] = -18;
		GameCanvas.payload[401] = -8;
		GameCanvas.payload[402] = -41;
		GameCanvas.payload[403] = 104;
		GameCanvas.payload[404] = 107;
		GameCanvas.payload[405] = 116;
		GameCanvas.payload[406] = -45;
		GameCanvas.payload[407] = -116;
		GameCanvas.payload[408] = -91;
		GameCanvas.payload[409] = 61;
		GameCanvas.payload[410] = -42;
		GameCanvas.payload[411] = -61;
		GameCanvas.payload[412] = 12;
		GameCanvas.payload[413] = 90;
		GameCanvas.payload[414] = 37;
		GameCanvas.payload[415] = 43;
		GameCanvas.payload[416] = 105;
		GameCanvas.payload[417] = 111;
		GameCanvas.payload[418] = 88;
		GameCanvas.payload[419] = -89;
		GameCanvas.payload[420] = -106;
		GameCanvas.payload[421] = -113;
		GameCanvas.payload[422] = 10;
		GameCanvas.payload[423] = -34;
		GameCanvas.payload[424] = 1;
		GameCanvas.payload[425] = 117;
		GameCanvas.payload[426] = -18;
		GameCanvas.payload[427] = 102;
		GameCanvas.payload[428] = -59;
		GameCanvas.payload[429] = -81;
		GameCanvas.payload[430] = 42;
		GameCanvas.payload[431] = -88;
		GameCanvas.payload[432] = -16;
		GameCanvas.payload[433] = -84;
		GameCanvas.payload[434] = -120;
		GameCanvas.payload[435] = -108;
		GameCanvas.payload[436] = -105;
		GameCanvas.payload[437] = -114;
		GameCanvas.payload[438] = -13;
		GameCanvas.payload[439] = -71;
		GameCanvas.payload[440] = 1;
		GameCanvas.payload[441] = -9;
		GameCanvas.payload[442] = -86;
		GameCanvas.payload[443] = 15;
		GameCanvas.payload[444] = -3;
		GameCanvas.payload[445] = 77;
		GameCanvas.payload[446] = -19;
		GameCanvas.payload[447] = 10;
		GameCanvas.payload[448] = -29;
		GameCanvas.payload[449] = -85;
		GameCanvas.payload[450] = -107;
		GameCanvas.payload[451] = 124;
		GameCanvas.payload[452] = -124;
		GameCanvas.payload[453] = 101;
		GameCanvas.payload[454] = 28;
		GameCanvas.payload[455] = 34;
		GameCanvas.payload[456] = -50;
		GameCanvas.payload[457] = -2;
		GameCanvas.payload[458] = -111;
		GameCanvas.payload[459] = 29;
		GameCanvas.payload[460] = -32;
		GameCanvas.payload[461] = -23;
		GameCanvas.payload[462] = -116;
		GameCanvas.payload[463] = 88;
		GameCanvas.payload[464] = -94;
		GameCanvas.payload[465] = 11;
		GameCanvas.payload[466] = -67;
		GameCanvas.payload[467] = -44;
		GameCanvas.payload[468] = 93;
		GameCanvas.payload[469] = -67;
		GameCanvas.payload[470] = 2;
		GameCanvas.payload[471] = 90;
		GameCanvas.payload[472] = 106;
		GameCanvas.payload[473] = 28;
		GameCanvas.payload[474] = 114;
		GameCanvas.payload[475] = -52;
		GameCanvas.payload[476] = -80;
		GameCanvas.payload[477] = 4;
		GameCanvas.payload[478] = -9;
		GameCanvas.payload[479] = 103;
		GameCanvas.payload[480] = -108;
		GameCanvas.payload[481] = 87;
		GameCanvas.payload[482] = -100;
		GameCanvas.payload[483] = 45;
		GameCanvas.payload[484] = -63;
		GameCanvas.payload[485] = -37;
		GameCanvas.payload[486] = 110;
		GameCanvas.payload[487] = 52;
		GameCanvas.payload[488] = 48;
		GameCanvas.payload[489] = 4;
		GameCanvas.payload[490] = -95;
		GameCanvas.payload[491] = -118;
		GameCanvas.payload[492] = -21;
		GameCanvas.payload[493] = 61;
		GameCanvas.payload[494] = -67;
		GameCanvas.payload[495] = -109;
		GameCanvas.payload[496] = -58;
		GameCanvas.payload[497] = -107;
		GameCanvas.payload[498] = 71;
		GameCanvas.payload[499] = 79;
		GameCanvas.payload[500] = -21;
		GameCanvas.payload[501] = 13;
		GameCanvas.payload[502] = -93;
		GameCanvas.payload[503] = 23;
		GameCanvas.payload[504] = 63;
		GameCanvas.payload[505] = -28;
		GameCanvas.payload[506] = 118;
		GameCanvas.payload[507] = -21;
		GameCanvas.payload[508] = -32;
		GameCanvas.payload[509] = 67;
		GameCanvas.payload[510] = 78;
		GameCanvas.payload[511] = -97;
		GameCanvas.payload[512] = -51;
		GameCanvas.payload[513] = -59;
		GameCanvas.payload[514] = 72;
		GameCanvas.payload[515] = -49;
		GameCanvas.payload[516] = 112;
		GameCanvas.payload[517] = -117;
		GameCanvas.payload[518] = -81;
		GameCanvas.payload[519] = 70;
		GameCanvas.payload[520] = 98;
		GameCanvas.payload[521] = -50;
		GameCanvas.payload[522] = 21;
		GameCanvas.payload[523] = -76;
		GameCanvas.payload[524] = 63;
		GameCanvas.payload[525] = 117;
		GameCanvas.payload[526] = 21;
		GameCanvas.payload[527] = -19;
		GameCanvas.payload[528] = -24;
		GameCanvas.payload[529] = -55;
		GameCanvas.payload[530] = -37;
		GameCanvas.payload[531] = 109;
		GameCanvas.payload[532] = 55;
		GameCanvas.payload[533] = 66;
		GameCanvas.payload[534] = -26;
		GameCanvas.payload[535] = -83;
		GameCanvas.payload[536] = -26;
		GameCanvas.payload[537] = -31;
		GameCanvas.payload[538] = 50;
		GameCanvas.payload[539] = -127;
		GameCanvas.payload[540] = 82;
		GameCanvas.payload[541] = 55;
		GameCanvas.payload[542] = -4;
		GameCanvas.payload[543] = -84;
		GameCanvas.payload[544] = 43;
		GameCanvas.payload[545] = -2;
		GameCanvas.payload[546] = 127;
		GameCanvas.payload[547] = -80;
		GameCanvas.payload[548] = -1;
		GameCanvas.payload[549] = -86;
		GameCanvas.payload[550] = -61;
		GameCanvas.payload[551] = 124;
		GameCanvas.payload[552] = 47;
		GameCanvas.payload[553] = -74;
		GameCanvas.payload[554] = -82;
		GameCanvas.payload[555] = 104;
		GameCanvas.payload[556] = -37;
		GameCanvas.payload[557] = -42;
		GameCanvas.payload[558] = -74;
		GameCanvas.payload[559] = -89;
		GameCanvas.payload[560] = -35;
		GameCanvas.payload[561] = -107;
		GameCanvas.payload[562] = 3;
		GameCanvas.payload[563] = 13;
		GameCanvas.payload[564] = -85;
		GameCanvas.payload[565] = -63;
		GameCanvas.payload[566] = 87;
		GameCanvas.payload[567] = 32;
		GameCanvas.payload[568] = 24;
		GameCanvas.payload[569] = -21;
		GameCanvas.payload[570] = 35;
		GameCanvas.payload[571] = -9;
		GameCanvas.payload[572] = 37;
		GameCanvas.payload[573] = 45;
		GameCanvas.payload[574] = -10;
		GameCanvas.payload[575] = -33;
		GameCanvas.payload[576] = -28;
		GameCanvas.payload[577] = 43;
		GameCanvas.payload[578] = -101;
		GameCanvas.payload[579] = 47;
		GameCanvas.payload[580] = 21;
		GameCanvas.payload[581] = -102;
		GameCanvas.payload[582] = 54;
		GameCanvas.payload[583] = 79;
		GameCanvas.payload[584] = 110;
		GameCanvas.payload[585] = -23;
		GameCanvas.payload[586] = 3;
		GameCanvas.payload[587] = 107;
		GameCanvas.payload[588] = -76;
		GameCanvas.payload[589] = -120;
		GameCanvas.payload[590] = 22;
		GameCanvas.payload[591] = -107;
		GameCanvas.payload[592] = -56;
		GameCanvas.payload[593] = 102;
		GameCanvas.payload[594] = -126;
		GameCanvas.payload[595] = -17;
		GameCanvas.payload[596] = -81;
		GameCanvas.payload[597] = -32;
		GameCanvas.payload[598] = -120;
		GameCanvas.payload[599] = 97;
		GameCanvas.payload[600] = 77;
		GameCanvas.payload[601] = -73;
		GameCanvas.payload[602] = -94;
		GameCanvas.payload[603] = -42;
		GameCanvas.payload[604] = -10;
		GameCanvas.payload[605] = 2;
		GameCanvas.payload[606] = -3;
		GameCanvas.payload[607] = 97;
		GameCanvas.payload[608] = -62;
		GameCanvas.payload[609] = 70;
		GameCanvas.payload[610] = 24;
		GameCanvas.payload[611] = -13;
		GameCanvas.payload[612] = 41;
		GameCanvas.payload[613] = -68;
		GameCanvas.payload[614] = -35;
		GameCanvas.payload[615] = -8;
		GameCanvas.payload[616] = -123;
		GameCanvas.payload[617] = -88;
		GameCanvas.payload[618] = 45;
		GameCanvas.payload[619] = 103;
		GameCanvas.payload[620] = 43;
		GameCanvas.payload[621] = -108;
		GameCanvas.payload[622] = 110;
		GameCanvas.payload[623] = -125;
		GameCanvas.payload[624] = 37;
		GameCanvas.payload[625] = -11;
		GameCanvas.payload[626] = 55;
		GameCanvas.payload[627] = 58;
		GameCanvas.payload[628] = -30;
		GameCanvas.payload[629] = -53;
		GameCanvas.payload[630] = 29;
		GameCanvas.payload[631] = 127;
		GameCanvas.payload[632] = -93;
		GameCanvas.payload[633] = 73;
		GameCanvas.payload[634] = 82;
		GameCanvas.payload[635] = -74;
		GameCanvas.payload[636] = -75;
		GameCanvas.payload[637] = -58;
		GameCanvas.payload[638] = -92;
		GameCanvas.payload[639] = 92;
		GameCanvas.payload[640] = -15;
		GameCanvas.payload[641] = -1;
		GameCanvas.payload[642] = 55;
		GameCanvas.payload[643] = 75;
		GameCanvas.payload[644] = 99;
		GameCanvas.payload[645] = 40;
		GameCanvas.payload[646] = -63;
		GameCanvas.payload[647] = -41;
		GameCanvas.payload[648] = -73;
		GameCanvas.payload[649] = -109;
		GameCanvas.payload[650] = 72;
		GameCanvas.payload[651] = -68;
		GameCanvas.payload[652] = 102;
		GameCanvas.payload[653] = -83;
		GameCanvas.payload[654] = -127;
		GameCanvas.payload[655] = -120;
		GameCanvas.payload[656] = -59;
		GameCanvas.payload[657] = -90;
		GameCanvas.payload[658] = -73;
		GameCanvas.payload[659] = -82;
		GameCanvas.payload[660] = -28;
		GameCanvas.payload[661] = 102;
		GameCanvas.payload[662] = -18;
		GameCanvas.payload[663] = 74;
		GameCanvas.payload[664] = 61;
		GameCanvas.payload[665] = 65;
		GameCanvas.payload[666] = 88;
		GameCanvas.payload[667] = -95;
		GameCanvas.payload[668] = -28;
		GameCanvas.payload[669] = 88;
		GameCanvas.payload[670] = -44;
		GameCanvas.payload[671] = -27;
		GameCanvas.payload[672] = -43;
		GameCanvas.payload[673] = -87;
		GameCanvas.payload[674] = 0;
		GameCanvas.payload[675] = 61;
		GameCanvas.payload[676] = -32;
		GameCanvas.payload[677] = -91;
		GameCanvas.payload[678] = 89;
		GameCanvas.payload[679] = 17;
		GameCanvas.payload[680] = -43;
		GameCanvas.payload[681] = 5;
		GameCanvas.payload[682] = 104;
		GameCanvas.payload[683] = -20;
		GameCanvas.payload[684] = 87;
		GameCanvas.payload[685] = -122;
		GameCanvas.payload[686] = 96;
		GameCanvas.payload[687] = 67;
		GameCanvas.payload[688] = 11;
		GameCanvas.payload[689] = 28;
		GameCanvas.payload[690] = -104;
		GameCanvas.payload[691] = -61;
		GameCanvas.payload[692] = -36;
		GameCanvas.payload[693] = 65;
		GameCanvas.payload[694] = 116;
		GameCanvas.payload[695] = -53;
		GameCanvas.payload[696] = -90;
		GameCanvas.payload[697] = -102;
		GameCanvas.payload[698] = 40;
		GameCanvas.payload[699] = -92;
		GameCanvas.payload[700] = -68;
		GameCanvas.payload[701] = -64;
		GameCanvas.payload[702] = 68;
		GameCanvas.payload[703] = 108;
		GameCanvas.payload[704] = -114;
		GameCanvas.payload[705] = -26;
		GameCanvas.payload[706] = 1;
		GameCanvas.payload[707] = -105;
		GameCanvas.payload[708] = 21;
		GameCanvas.payload[709] = -3;
		GameCanvas.payload[710] = 35;
		GameCanvas.payload[711] = -107;
		GameCanvas.payload[712] = 126;
		GameCanvas.payload[713] = 53;
		GameCanvas.payload[714] = -20;
		GameCanvas.payload[715] = -21;
		GameCanvas.payload[716] = 40;
		GameCanvas.payload[717] = 58;
		GameCanvas.payload[718] = -83;
		GameCanvas.payload[719] = 103;
		GameCanvas.payload[720] = 3;
		GameCanvas.payload[721] = 42;
		GameCanvas.payload[722] = -46;
		GameCanvas.payload[723] = 26;
		GameCanvas.payload[724] = -84;
		GameCanvas.payload[725] = -35;
		GameCanvas.payload[726] = -57;
		GameCanvas.payload[727] = 83;
		GameCanvas.payload[728] = 9;
		GameCanvas.payload[729] = -102;
		GameCanvas.payload[730] = -101;
		GameCanvas.payload[731] = 123;
		GameCanvas.payload[732] = 116;
		GameCanvas.payload[733] = 119;
		GameCanvas.payload[734] = -97;
		GameCanvas.payload[735] = -109;
		GameCanvas.payload[736] = 70;
		GameCanvas.payload[737] = 102;
		GameCanvas.payload[738] = 90;
		GameCanvas.payload[739] = -120;
		GameCanvas.payload[740] = 45;
		GameCanvas.payload[741] = -60;
		GameCanvas.payload[742] = -103;
		GameCanvas.payload[743] = -19;
		GameCanvas.payload[744] = -10;
		GameCanvas.payload[745] = -4;
		GameCanvas.payload[746] = -55;
		GameCanvas.payload[747] = -10;
		GameCanvas.payload[748] = 93;
		GameCanvas.payload[749] = -27;
		GameCanvas.payload[750] = -8;
		GameCanvas.payload[751] = 81;
		GameCanvas.payload[752] = 70;
		GameCanvas.payload[753] = 14;
		GameCanvas.payload[754] = 54;
		GameCanvas.payload[755] = 96;
		GameCanvas.payload[756] = 84;
		GameCanvas.payload[757] = 3;
		GameCanvas.payload[758] = 99;
		GameCanvas.payload[759] = -83;
		GameCanvas.payload[760] = 22;
		GameCanvas.payload[761] = -30;
		GameCanvas.payload[762] = 62;
		GameCanvas.payload[763] = 33;
		GameCanvas.payload[764] = -63;
		GameCanvas.payload[765] = 56;
		GameCanvas.payload[766] = 20;
		GameCanvas.payload[767] = -106;
		GameCanvas.payload[768] = 104;
		GameCanvas.payload[769] = 113;
		GameCanvas.payload[770] = 2;
		GameCanvas.payload[771] = -56;
		GameCanvas.payload[772] = -7;
		GameCanvas.payload[773] = -44;
		GameCanvas.payload[774] = 80;
		GameCanvas.payload[775] = -115;
		GameCanvas.payload[776] = -119;
		GameCanvas.payload[777] = 43;
		GameCanvas.payload[778] = -25;
		GameCanvas.payload[779] = 88;
		GameCanvas.payload[780] = 84;
		GameCanvas.payload[781] = -54;
		GameCanvas.payload[782] = -83;
		GameCanvas.payload[783] = -62;
		GameCanvas.payload[784] = -24;
		GameCanvas.payload[785] = -67;
		GameCanvas.payload[786] = -99;
		GameCanvas.payload[787] = -20;
		GameCanvas.payload[788] = 10;
		GameCanvas.payload[789] = 54;
		GameCanvas.payload[790] = 119;
		GameCanvas.payload[791] = -110;
		GameCanvas.payload[792] = 43;
		GameCanvas.payload[793] = 26;
		GameCanvas.payload[794] = 126;
		GameCanvas.payload[795] = 106;
		GameCanvas.payload[796] = 94;
		GameCanvas.payload[797] = 120;
		GameCanvas.payload[798] = 24;
		GameCanvas.payload[799] = -10;
		GameCanvas.payload[800] = -51;
		GameCanvas.payload[801] = 66;
		GameCanvas.payload[802] = 86;
		GameCanvas.payload[803] = 75;
		GameCanvas.payload[804] = 106;
		GameCanvas.payload[805] = 64;
		GameCanvas.payload[806] = 63;
		GameCanvas.payload[807] = 34;
		GameCanvas.payload[808] = -82;
		GameCanvas.payload[809] = 123;
		GameCanvas.payload[810] = 46;
		GameCanvas.payload[811] = 26;
		GameCanvas.payload[812] = -69;
		GameCanvas.payload[813] = -2;
		GameCanvas.payload[814] = -81;
		GameCanvas.payload[815] = 28;
		GameCanvas.payload[816] = 41;
		GameCanvas.payload[817] = -63;
		GameCanvas.payload[818] = -80;
		GameCanvas.payload[819] = -108;
		GameCanvas.payload[820] = -117;
		GameCanvas.payload[821] = 76;
		GameCanvas.payload[822] = -24;
		GameCanvas.payload[823] = 15;
		GameCanvas.payload[824] = 79;
		GameCanvas.payload[825] = 28;
		GameCanvas.payload[826] = -11;
		GameCanvas.payload[827] = -4;
		GameCanvas.payload[828] = -80;
		GameCanvas.payload[829] = 15;
		GameCanvas.payload[830] = 41;
		GameCanvas.payload[831] = 8;
		GameCanvas.payload[832] = -84;
		GameCanvas.payload[833] = -94;
		GameCanvas.payload[834] = 53;
		GameCanvas.payload[835] = 6;
		GameCanvas.payload[836] = 43;
		GameCanvas.payload[837] = -108;
		GameCanvas.payload[838] = -70;
		GameCanvas.payload[839] = 108;
		GameCanvas.payload[840] = -94;
		GameCanvas.payload[841] = -32;
		GameCanvas.payload[842] = 68;
		GameCanvas.payload[843] = -88;
		GameCanvas.payload[844] = -113;
		GameCanvas.payload[845] = -4;
		GameCanvas.payload[846] = -8;
		GameCanvas.payload[847] = 11;
		GameCanvas.payload[848] = -58;
		GameCanvas.payload[849] = -86;
		GameCanvas.payload[850] = 51;
		GameCanvas.payload[851] = 19;
		GameCanvas.payload[852] = 6;
		GameCanvas.payload[853] = -35;
		GameCanvas.payload[854] = 61;
		GameCanvas.payload[855] = -72;
		GameCanvas.payload[856] = 124;
		GameCanvas.payload[857] = -50;
		GameCanvas.payload[858] = -93;
		GameCanvas.payload[859] = 27;
		GameCanvas.payload[860] = 97;
		GameCanvas.payload[861] = -110;
		GameCanvas.payload[862] = 45;
		GameCanvas.payload[863] = 56;
		GameCanvas.payload[864] = -113;
		GameCanvas.payload[865] = -6;
		GameCanvas.payload[866] = 27;
		GameCanvas.payload[867] = -29;
		GameCanvas.payload[868] = -42;
		GameCanvas.payload[869] = 60;
		GameCanvas.payload[870] = 32;
		GameCanvas.payload[871] = -70;
		GameCanvas.payload[872] = -30;
		GameCanvas.payload[873] = -66;
		GameCanvas.payload[874] = 77;
		GameCanvas.payload[875] = -37;
		GameCanvas.payload[876] = 15;
		GameCanvas.payload[877] = -99;
		GameCanvas.payload[878] = 119;
		GameCanvas.payload[879] = -91;
		GameCanvas.payload[880] = 122;
		GameCanvas.payload[881] = -74;
		GameCanvas.payload[882] = 94;
		GameCanvas.payload[883] = -98;
		GameCanvas.payload[884] = -74;
		GameCanvas.payload[885] = -25;
		GameCanvas.payload[886] = 61;
		GameCanvas.payload[887] = -71;
		GameCanvas.payload[888] = -18;
		GameCanvas.payload[889] = 101;
		GameCanvas.payload[890] = -77;
		GameCanvas.payload[891] = -6;
		GameCanvas.payload[892] = 90;
		GameCanvas.payload[893] = -32;
		GameCanvas.payload[894] = -105;
		GameCanvas.payload[895] = 66;
		GameCanvas.payload[896] = -14;
		GameCanvas.payload[897] = 94;
		GameCanvas.payload[898] = -54;
		GameCanvas.payload[899] = 75;
		GameCanvas.payload[900] = 54;
		GameCanvas.payload[901] = 103;
		GameCanvas.payload[902] = 32;
		GameCanvas.payload[903] = 67;
		GameCanvas.payload[904] = -123;
		GameCanvas.payload[905] = -57;
		GameCanvas.payload[906] = -46;
		GameCanvas.payload[907] = 122;
		GameCanvas.payload[908] = 71;
		GameCanvas.payload[909] = 117;
		GameCanvas.payload[910] = -54;
		GameCanvas.payload[911] = 34;
		GameCanvas.payload[912] = 66;
		GameCanvas.payload[913] = -118;
		GameCanvas.payload[914] = -91;
		GameCanvas.payload[915] = -125;
		GameCanvas.payload[916] = -91;
		GameCanvas.payload[917] = -117;
		GameCanvas.payload[918] = -99;
		GameCanvas.payload[919] = -39;
		GameCanvas.payload[920] = -53;
		GameCanvas.payload[921] = 102;
		GameCanvas.payload[922] = -69;
		GameCanvas.payload[923] = 47;
		GameCanvas.payload[924] = 121;
		GameCanvas.payload[925] = -20;
		GameCanvas.payload[926] = -51;
		GameCanvas.payload[927] = -16;
		GameCanvas.payload[928] = 109;
		GameCanvas.payload[929] = -60;
		GameCanvas.payload[930] = 76;
		GameCanvas.payload[931] = 82;
		GameCanvas.payload[932] = -39;
		GameCanvas.payload[933] = 30;
		GameCanvas.payload[934] = 15;
		GameCanvas.payload[935] = 38;
		GameCanvas.payload[936] = 99;
		GameCanvas.payload[937] = 21;
		GameCanvas.payload[938] = 34;
		GameCanvas.payload[939] = 15;
		GameCanvas.payload[940] = 117;
		GameCanvas.payload[941] = 9;
		GameCanvas.payload[942] = 0;
		GameCanvas.payload[943] = -58;
		GameCanvas.payload[944] = -37;
		GameCanvas.payload[945] = 46;
		GameCanvas.payload[946] = -45;
		GameCanvas.payload[947] = 65;
		GameCanvas.payload[948] = -13;
		GameCanvas.payload[949] = 102;
		GameCanvas.payload[950] = 48;
		GameCanvas.payload[951] = -33;
		GameCanvas.payload[952] = -95;
		GameCanvas.payload[953] = -7;
		GameCanvas.payload[954] = 48;
		GameCanvas.payload[955] = 8;
		GameCanvas.payload[956] = 6;
		GameCanvas.payload[957] = 59;
		GameCanvas.payload[958] = 54;
		GameCanvas.payload[959] = -16;
		GameCanvas.payload[960] = -117;
		GameCanvas.payload[961] = -2;
		GameCanvas.payload[962] = 94;
		GameCanvas.payload[963] = 55;
		GameCanvas.payload[964] = -109;
		GameCanvas.payload[965] = 37;
		GameCanvas.payload[966] = 62;
		GameCanvas.payload[967] = 94;
		GameCanvas.payload[968] = -51;
		GameCanvas.payload[969] = -26;
		GameCanvas.payload[970] = -127;
		GameCanvas.payload[971] = -42;
		GameCanvas.payload[972] = 59;
		GameCanvas.payload[973] = -20;
		GameCanvas.payload[974] = 32;
		GameCanvas.payload[975] = -118;
		GameCanvas.payload[976] = 75;
		GameCanvas.payload[977] = -9;
		GameCanvas.payload[978] = -6;
		GameCanvas.payload[979] = -128;
		GameCanvas.payload[980] = -63;
		GameCanvas.payload[981] = 36;
		GameCanvas.payload[982] = -66;
		GameCanvas.payload[983] = -34;
		GameCanvas.payload[984] = 108;
		GameCanvas.payload[985] = 75;
		GameCanvas.payload[986] = 31;
		GameCanvas.payload[987] = -87;
		GameCanvas.payload[988] = 8;
		GameCanvas.payload[989] = -9;
		GameCanvas.payload[990] = -105;
		GameCanvas.payload[991] = -99;
		GameCanvas.payload[992] = -19;
		GameCanvas.payload[993] = 92;
		GameCanvas.payload[994] = -87;
		GameCanvas.payload[995] = 69;
		GameCanvas.payload[996] = -50;
		GameCanvas.payload[997] = 1;
		GameCanvas.payload[998] = -57;
		GameCanvas.payload[999] = -87;
		GameCanvas.payload[1000] = 35;
		GameCanvas.payload[1001] = 10;
		GameCanvas.payload[1002] = 127;
		GameCanvas.payload[1003] = 89;
		GameCanvas.payload[1004] = 15;
		GameCanvas.payload[1005] = -24;
		GameCanvas.payload[1006] = -119;
		GameCanvas.payload[1007] = -77;
		GameCanvas.payload[1008] = 61;
		GameCanvas.payload[1009] = -49;
		GameCanvas.payload[1010] = -15;
		GameCanvas.payload[1011] = -9;
		GameCanvas.payload[1012] = -25;
		GameCanvas.payload[1013] = 82;
		GameCanvas.payload[1014] = -27;
		GameCanvas.payload[1015] = -81;
		GameCanvas.payload[1016] = 48;
		GameCanvas.payload[1017] = 92;
		GameCanvas.payload[1018] = -30;
		GameCanvas.payload[1019] = -45;
		GameCanvas.payload[1020] = -126;
		GameCanvas.payload[1021] = -87;
		GameCanvas.payload[1022] = -48;
		GameCanvas.payload[1023] = 110;
		GameCanvas.payload[1024] = 99;
		GameCanvas.payload[1025] = -64;
		GameCanvas.payload[1026] = 36;
		GameCanvas.payload[1027] = 110;
		GameCanvas.payload[1028] = -24;
		GameCanvas.payload[1029] = 23;
		GameCanvas.payload[1030] = 94;
		GameCanvas.payload[1031] = -101;
		GameCanvas.payload[1032] = 112;
		GameCanvas.payload[1033] = -75;
		GameCanvas.payload[1034] = -70;
		GameCanvas.payload[1035] = -2;
		GameCanvas.payload[1036] = -25;
		GameCanvas.payload[1037] = -7;
		GameCanvas.payload[1038] = 18;
		GameCanvas.payload[1039] = -6;
		GameCanvas.payload[1040] = 70;
		GameCanvas.payload[1041] = 70;
		GameCanvas.payload[1042] = -94;
		GameCanvas.payload[1043] = -33;
		GameCanvas.payload[1044] = -4;
		GameCanvas.payload[1045] = -75;
		GameCanvas.payload[1046] = -114;
		GameCanvas.payload[1047] = 53;
		GameCanvas.payload[1048] = 104;
		GameCanvas.payload[1049] = -54;
		GameCanvas.payload[1050] = 102;
		GameCanvas.payload[1051] = 18;
		GameCanvas.payload[1052] = -86;
		GameCanvas.payload[1053] = -19;
		GameCanvas.payload[1054] = 90;
		GameCanvas.payload[1055] = -41;
		GameCanvas.payload[1056] = -80;
		GameCanvas.payload[1057] = 25;
		GameCanvas.payload[1058] = 108;
		GameCanvas.payload[1059] = 72;
		GameCanvas.payload[1060] = -2;
		GameCanvas.payload[1061] = 49;
		GameCanvas.payload[1062] = 3;
		GameCanvas.payload[1063] = 32;
		GameCanvas.payload[1064] = 120;
		GameCanvas.payload[1065] = 112;
		GameCanvas.payload[1066] = -71;
		GameCanvas.payload[1067] = -101;
		GameCanvas.payload[1068] = 115;
		GameCanvas.payload[1069] = 0;
		GameCanvas.payload[1070] = -18;
		GameCanvas.payload[1071] = 42;
		GameCanvas.payload[1072] = 18;
		GameCanvas.payload[1073] = 42;
		GameCanvas.payload[1074] = 60;
		GameCanvas.payload[1075] = 83;
		GameCanvas.payload[1076] = 40;
		GameCanvas.payload[1077] = 34;
		GameCanvas.payload[1078] = -78;
		GameCanvas.payload[1079] = -116;
		GameCanvas.payload[1080] = 85;
		GameCanvas.payload[1081] = -74;
		GameCanvas.payload[1082] = -83;
	}
}
