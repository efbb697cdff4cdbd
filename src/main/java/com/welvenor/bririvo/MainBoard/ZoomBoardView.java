package com.welvenor.bririvo.MainBoard;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Toast;

import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.Generics;

import java.util.List;

/**
 * The zoom board of the phone screen (MainActivity): the tablet board plus passive 계가. While
 * GeigaInfo has given it the permission, a tap on a stone marks its group dead, or takes a
 * marked stone back, instead of playing a move.
 */
public class ZoomBoardView extends ZoomBoardViewTablet {

	/**
	 * Set by GeigaInfo.passivityGeiga; its black and white lists tell the colour of a tapped
	 * stone.
	 */
	ReSet_Go_Point _resetGoPoint;

	private boolean _passivityGeigaPermission = false;
	/** The stones marked dead so far, as GeigaInfo last reported them. */
	private final List<Point> _passivityGeigaMoves = Generics.newArrayList();
	private final Toast _tapHint_deadStone, _tapHint_nonDeadStone;

	public ZoomBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_tapHint_deadStone = Toast.makeText(_mainActivity.getApplicationContext(),
				_mainActivity.mResources.getText(R.string.tapHintDeadStoneText), Toast.LENGTH_SHORT);
		_tapHint_nonDeadStone = Toast.makeText(_mainActivity.getApplicationContext(),
				_mainActivity.mResources.getText(R.string.tapHintNonDeadStoneText), Toast.LENGTH_SHORT);
		_tapHint_deadStone.setGravity(Gravity.TOP, 0, 0);
		_tapHint_nonDeadStone.setGravity(Gravity.TOP, 0, 0);
	}

	/**
	 * Turns dead-stone marking on or off. While it is on the board takes taps on stones.
	 */
	void passivityGeigaPermission(boolean pPermission) {
		_passivityGeigaPermission = pPermission;
		if (pPermission) lockScreen(false, 0);
	}

	/**
	 * Keeps the marked stones, here and in the game info that GeigaInfo searches.
	 */
	void setPassivityGeigaMoves(List<Point> pPassivityGeigaMoves) {
		_passivityGeigaMoves.clear();
		_passivityGeigaMoves.addAll(GameGtpTablet.copyOf(pPassivityGeigaMoves));
		_mainActivity.setPassivityGeigaMoves(_passivityGeigaMoves);
	}

	@Override
	boolean canChoose(Point pPoint) {
		if (!_passivityGeigaPermission) return super.canChoose(pPoint);
		// 계가 중에는 돌이 놓인 자리만 고를 수 있다.
		return _resetGoPoint != null
				&& (_resetGoPoint._blackPoints.contains(pPoint) || _resetGoPoint._whitePoints.contains(pPoint));
	}

	@Override
	void pointChosen(Point pPoint) {
		if (!_passivityGeigaPermission) {
			super.pointChosen(pPoint);
			return;
		}
		final boolean isBlack = _resetGoPoint._blackPoints.contains(pPoint);
		if (_passivityGeigaMoves.contains(pPoint)) {
			_mainActivity.undoPassivityGeigaCal(pPoint, false, isBlack);
			_tapHint_nonDeadStone.show();
		} else {
			_mainActivity.passivityGeigaCal(pPoint, false, isBlack);
			_tapHint_deadStone.show();
		}
		// The chosen stone drawn on the surface goes again; the marks are drawn on the main board.
		drawBoard2Surface();
	}
}
