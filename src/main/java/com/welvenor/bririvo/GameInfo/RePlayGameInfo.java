/*
 * Holds the mutable state of a game being replayed: board and rule settings, whose turn it is,
 * pass flags, stone lists and a move history read from its end. Undone moves stay in _moveHistory
 * and are counted by _moveHistoryOffset; getLastMove skips them, and resetMoveHistory removes them
 * for good.
 */
package com.welvenor.bririvo.GameInfo;

import android.graphics.Point;

import com.welvenor.bririvo.Util.Generics;

import java.util.LinkedList;
import java.util.List;

//rePlay용 gameInfo instance
public class RePlayGameInfo {
	public int _boardSize = 19;
	public int _level = 1;
	
	public int _handicap = 0;	
	public String _komi = "0.0";
	public boolean _chineseRules = false;

	public boolean _playerBlackHuman = true;
	public boolean _playerWhiteHuman = true;
	public boolean _playerBlackMoves = true;
	
	public boolean _playerBlackPassed = false;
	public boolean _playerWhitePassed = false;
	
	Point _gegaPoint;
	public Point _zoomPoint;	
	
	public final LinkedList<Point> _moveHistory = Generics.newLinkedList();
	/**
	 * Number of trailing _moveHistory entries that are undone; both methods below assume it stays
	 * below the history size.
	 */
	public int _moveHistoryOffset = 0;
	
	public String _sgfFileName;
	public String _sgfComment;
	
	public boolean _invalid = false;
	
	public boolean _passivityGeigaMovesInvalid = false;
	
	public boolean _passivityGeiga = false;
	
	public List<Point> _passivityGeigaMoves = Generics.newArrayList();
	
	public List<Point> blackStones;
	public List<Point> whiteStones;
	
	public RePlayGameInfo() {
	}

	// 되돌린 수(offset)만큼 히스토리 끝에서 제거
	public void resetMoveHistory() {
		LinkedList<Point> moveHistory = _moveHistory;
		// Removes exactly offset entries from the tail; e.g. size 10 with offset 3 leaves 7
		// entries, and the offset is then cleared so getLastMove reads the new tail.
		for (int i = _moveHistoryOffset; i > 0; i--) {
			moveHistory.removeLast();
		}
		_moveHistoryOffset = 0;
	}

	public Point getLastMove() {
		final List<Point> moveHistory = _moveHistory;
		// Returns null on an empty history, otherwise the entry just before the undone ones, e.g.
		// size 5 and offset 2 give index 2.
		return moveHistory.size() == 0 ? null : moveHistory.get(moveHistory.size() - _moveHistoryOffset - 1);
	}
}
