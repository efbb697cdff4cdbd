package com.welvenor.bririvo.MainBoard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.Generics;

import java.util.List;
import java.util.Set;

/**
 * The board of the received-game screen (tablet). It draws what the GTP object hands it and lets
 * the player choose a legal point: the first touch shows the stone under a cross cursor, a tap on
 * it plays it through MainActivityTablet.nextMove. The first surfaceChanged starts the game.
 */
@SuppressLint("NewApi")
public class ZoomBoardViewTablet extends SurfaceView implements SurfaceHolder.Callback {

	private int _xBoardOffset, _yBoardOffset;
	int _boardSize;
	private float _realCellWidth, _realCellWidthDIV2;
	private int _intCellWidth, _intCellWidthDIV2;

	private final float _SHAPE_FACTOR = 100f; //ShapeDrawable의 도형표현은 float 타입이나 1.0f보다 높은 정밀도(precision)가 있다.

	private Bitmap _boardBitmap, _blackStoneBitmap, _whiteStoneBitmap, _blackTerritoryBitmap, _whiteTerritoryBitmap,
			_blackStoneMarkerBitmap, _whiteStoneMarkerBitmap;
	private final Drawable _scoreBackground;
	private PathShape _gridShape, _markersShape;
	private float _textPosUpper[], _textPosLower[];

	private final Paint _xferModePaintSrc = new Paint(), _xferModePaintAtop = new Paint(), _xferModePaintAtopAlpha, _crossCursporPaint, _boardPaint;
	private final Bitmap.Config _bitmapConfig = Bitmap.Config.ARGB_8888;

	private float _activeCellWidth;
	private int _activeIntCellWidthDIV2;

	final MainActivityTablet _mainActivity;
	/**
	 * Set of Point, so lookups rely on Point's value equality. 좌표는 (col(Letters), row(Numbers)).
	 */
	final Set<Point> _legalMoves = Generics.newHashSet();

	private final GestureDetector _gestureDetector;
	private final BoardGestureListener _gestureListener;
	private final int _crossCursorStrokeWidth;
	private final int _blackStoneColor, _whiteStoneColor;

	final Toast _tapHint;
	private final SurfaceHolder _surfaceHolder;
	private int _numDrawCrossCursorInvocations;
	/** Set by the GTP object's SEND_EVENT; the board keeps it for the view of the phone. */
	Point _zoomViewPoint;
	/** Picks the hint shown on a locked board (1 to 10, mainActivity_board_click_msgN); 0 shows none. */
	int _isFirstGame;
	private int _boardWidth, _boardHeight;

	private static final int[] _LOCK_HINTS = {
			R.string.mainActivity_board_click_msg1, R.string.mainActivity_board_click_msg2, R.string.mainActivity_board_click_msg3,
			R.string.mainActivity_board_click_msg4, R.string.mainActivity_board_click_msg5, R.string.mainActivity_board_click_msg6,
			R.string.mainActivity_board_click_msg7, R.string.mainActivity_board_click_msg8, R.string.mainActivity_board_click_msg9,
			R.string.mainActivity_board_click_msg10 };

	public ZoomBoardViewTablet(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The context must be a MainActivityTablet (or the phone MainActivity), or the cast
		// throws. The view registers itself with the activity here, before onCreate reads it.
		_mainActivity = (MainActivityTablet) context;
		_mainActivity.mZoomBoardView = this;

		// Landscape 및 Portrait 모드 둘 모두에서 화면 사이즈를 가져온다.
		final Point size = new Point();
		_mainActivity.getWindowManager().getDefaultDisplay().getSize(size);
		_mainActivity.Measuredwidth = size.x;
		_mainActivity.Measuredheight = size.y;

		final Resources resources = _mainActivity.mResources;
		_xferModePaintSrc.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		_xferModePaintAtop.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		// SRC_ATOP paint with reduced alpha, used for dead stones.
		_xferModePaintAtopAlpha = new Paint(_xferModePaintAtop);
		_xferModePaintAtopAlpha.setAlpha(resources.getInteger(R.integer.movingStoneAlphaTransperency));
		_crossCursporPaint = new Paint(_xferModePaintSrc);
		_crossCursorStrokeWidth = resources.getInteger(R.integer.crossCursorStrokeWidth);
		_crossCursporPaint.setStrokeWidth(_crossCursorStrokeWidth);
		_crossCursporPaint.setColor(resources.getColor(R.color.crossCursorColor));
		_boardPaint = new Paint(_xferModePaintAtop);
		_boardPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(resources, R.drawable.common_board), Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
		_boardPaint.setAlpha(190);

		_blackStoneColor = resources.getColor(R.color.blackStoneColor);
		_whiteStoneColor = resources.getColor(R.color.whiteStoneColor);
		_scoreBackground = resources.getDrawable(R.drawable.common_painting);

		_tapHint = Toast.makeText(_mainActivity.getApplicationContext(), resources.getText(R.string.tapHintText), Toast.LENGTH_SHORT);
		_tapHint.setGravity(Gravity.TOP, 0, 0);

		_surfaceHolder = getHolder();
		// A transparent surface lets whatever lies behind the view show through wherever nothing
		// is drawn.
		_surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		_surfaceHolder.addCallback(this);

		_gestureListener = new BoardGestureListener();
		_gestureDetector = new GestureDetector(context, _gestureListener);
	}

	/**
	 * Whether a touched point may be chosen: a legal move of the side to move.
	 */
	boolean canChoose(Point pPoint) {
		return _legalMoves.contains(pPoint);
	}

	/**
	 * A chosen point was tapped again: it is played.
	 */
	void pointChosen(Point pPoint) {
		_mainActivity.nextMove(pPoint);
	}

	private final class BoardGestureListener extends GestureDetector.SimpleOnGestureListener {
		private final static int _HINT_DISPLAY_TIME_MILLIS = 2000; //minimum interval between two hint toasts

		private boolean _interactionLocked = true; //screen이 lock되어 있는 경우
		boolean _stonePositionChanged; //the moving stone was placed on a new point since the last reset
		private final Resources resources = _mainActivity.mResources;
		private float _lastX, _lastY;
		private long _lastHintDisplayTime;
		private float _cellWidthDIV2, _cellWidthDIV3; //offsets from the top left corner of a cell, for hit detection
		private Point _lastPoint;

		void reset(float pActiveCellWidth) {
			_cellWidthDIV2 = pActiveCellWidth / 2;
			// A tap counts within one and a half cells of the centre of the chosen cell.
			_cellWidthDIV3 = (pActiveCellWidth / 2) * 3;
			// Also clears the chosen point, so every drawBoard drops the stone being moved.
			_lastX = _lastY = -pActiveCellWidth - 1; //so that lastX/Y + cellWidth < 0 at startup
			_stonePositionChanged = false;
			_lastPoint = null;
		}

		void showHint(final String pHintText) {
			final long currentTimeMillis = System.currentTimeMillis();
			// Hints are shown at most once every 2000 ms.
			if (_HINT_DISPLAY_TIME_MILLIS + _lastHintDisplayTime <= currentTimeMillis) {
				_tapHint.setText(pHintText);
				_tapHint.show();
				_lastHintDisplayTime = currentTimeMillis;
			}
		}

		void showLockHint() {
			if (_isFirstGame >= 1 && _isFirstGame <= _LOCK_HINTS.length)
				showHint(resources.getString(_LOCK_HINTS[_isFirstGame - 1]));
		}

		@Override
		public boolean onDown(MotionEvent pMotionEvent) {
			if (_interactionLocked) {
				showLockHint();
				return true;
			}
			_stonePositionChanged = false;
			return onScroll(null, pMotionEvent, 0, 0);
		}

		@Override
		public boolean onScroll(MotionEvent pEvent1, MotionEvent pEvent2, float pDistanceX, float pDistanceY) {
			if (_interactionLocked) {
				showLockHint();
				return true;
			}
			final float cellWidth = _activeCellWidth;
			final float x = pEvent2.getX() - _xBoardOffset;
			final float y = pEvent2.getY() - _yBoardOffset;
			// As long as the finger stays in the cell last chosen, no lookup and no redraw happen.
			if (!(x >= _lastX && x <= _lastX + cellWidth && y >= _lastY && y <= _lastY + cellWidth)) {
				final Point newPoint = new Point((int) (x / cellWidth), (int) (y / cellWidth));
				if (x < 0 || y < 0 || !canChoose(newPoint))
					showHint(resources.getString(R.string.SendMainActivity_board_click_msg));
				else
					moveStone(newPoint);
			}
			return true;
		}

		void moveStone(final Point pNewPoint) {
			final float activeCellWidth = _activeCellWidth;
			_lastX = pNewPoint.x * activeCellWidth;
			_lastY = pNewPoint.y * activeCellWidth;
			// drawMovingStone turns its point into pixels in place, so the chosen point is kept
			// as a copy in board indices, and the vertex is computed first.
			final Point newPoint = new Point(pNewPoint);
			final String vertex = _mainActivity.mGtp.point2Vertex(pNewPoint, _boardSize);
			_mainActivity.showMove(drawMovingStone(pNewPoint, _lastPoint), vertex);
			_lastPoint = newPoint;
			_stonePositionChanged = true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent pEvent) {
			if (_interactionLocked) {
				showLockHint();
				return true;
			}
			final float x = pEvent.getX() - _xBoardOffset;
			final float y = pEvent.getY() - _yBoardOffset;
			if (Math.abs(_lastX + _cellWidthDIV2 - x) < _cellWidthDIV3 && Math.abs(_lastY + _cellWidthDIV2 - y) < _cellWidthDIV3)
				setStone();
			return true;
		}

		void setStone() {
			final Point point = _lastPoint;
			// Cleared first, so a second tap commits nothing.
			_lastPoint = null;
			if (point != null) {
				// drawing converts a copy to pixels; the point itself goes on in board indices.
				drawMovingStone(new Point(point), false);
				pointChosen(point);
			}
		}

		void moveStoneIncrementally(int pXIncrement, int pYIncrement) {
			if (_interactionLocked) return;
			Point lastPoint = _lastPoint;
			if (pXIncrement == 0 && pYIncrement == 0) {
				// A zero increment (centre or space key) commits the chosen stone, if there is one.
				if (lastPoint != null) setStone();
				return;
			}
			if (lastPoint == null) {
				if (_legalMoves.size() == 0) {
					_stonePositionChanged = false;
					return;
				}
				// With no stone chosen yet, the walk starts at the first legal move.
				lastPoint = _legalMoves.iterator().next();
				pXIncrement = pYIncrement = 0;
			}
			int x = lastPoint.x;
			int y = lastPoint.y;
			final Point newPoint = new Point(x, y);
			// Steps in the given direction over illegal points; leaving the board moves nothing.
			do {
				x += pXIncrement;
				y += pYIncrement;
				if (x < 0 || x >= _boardSize || y < 0 || y >= _boardSize) return;
				newPoint.set(x, y);
			} while (!canChoose(newPoint));
			moveStone(newPoint);
		}
	}

	/**
	 * Builds the grid, star points, labels and the stone bitmaps for the current surface size.
	 */
	protected void initBoard(final int boardSize) {
		_boardSize = boardSize;

		// The board is a square whose side is the shorter of the two surface sides. All shapes
		// are built at 100 times pixel size and then resized.
		final int boardWidth = (_boardWidth > _boardHeight) ? _boardHeight : _boardWidth;
		final float shapeBoardWidth = _SHAPE_FACTOR * boardWidth; //board width in shape units
		final float firstCellWidth = shapeBoardWidth / boardSize;
		final float firstCellWidthDIV2 = firstCellWidth / 2;
		_realCellWidth = firstCellWidth / _SHAPE_FACTOR;
		_realCellWidthDIV2 = firstCellWidthDIV2 / _SHAPE_FACTOR;
		_intCellWidth = (int) _realCellWidth;
		_intCellWidthDIV2 = (int) _realCellWidthDIV2;
		_activeCellWidth = _realCellWidth;

		final Resources resources = _mainActivity.mResources;

		final Path gridPath = new Path();
		final float width = shapeBoardWidth - firstCellWidthDIV2; //end of each grid line
		for (int i = 0; i < boardSize; i++) {
			final float ij = firstCellWidthDIV2 + i * firstCellWidth;
			gridPath.moveTo(firstCellWidthDIV2, ij);
			gridPath.lineTo(width, ij);
			gridPath.moveTo(ij, firstCellWidthDIV2);
			gridPath.lineTo(ij, width);
		}
		_gridShape = new PathShape(gridPath, shapeBoardWidth, shapeBoardWidth);
		_gridShape.resize(boardWidth, boardWidth);

		// Star points, drawn on a canvas already translated by the board offset.
		final Path markersPath = new Path();
		final float markerDiamDIV2 = 3600f / boardSize;
		for (final Point point : _mainActivity.mGtp.getZoomBoardMarkers())
			markersPath.addCircle(point.x * firstCellWidth + firstCellWidthDIV2,
					point.y * firstCellWidth + firstCellWidthDIV2,
					2 * markerDiamDIV2,
					Path.Direction.CW);
		_markersShape = new PathShape(markersPath, shapeBoardWidth, shapeBoardWidth);
		_markersShape.resize(boardWidth, boardWidth);

		// Laid out as x0, y0, x1, y1, ..., one pair per column, as drawPosText expects.
		_textPosUpper = new float[boardSize * 2];
		_textPosLower = new float[boardSize * 2];
		final float realTextWidthDIV2 = _realCellWidthDIV2 / 2;
		final float upperY = _realCellWidthDIV2 - 3; //align off the top of the board a bit
		final float lowerY = boardWidth - 3; //align off the bottom of the board a bit
		for (int i = 0, j = 0; j < boardSize; j++, i += 2) {
			final float upperXY = _realCellWidthDIV2 + realTextWidthDIV2 + j * _realCellWidth;
			_textPosUpper[i] = upperXY;
			_textPosLower[i] = upperXY;
			_textPosUpper[i + 1] = upperY;
			_textPosLower[i + 1] = lowerY;
		}

		// Each piece is laid out in the whole-board shape space and resized to one cell.
		final float firstStoneRadius = shapeBoardWidth / 2;
		final float realStoneRadius = firstStoneRadius - shapeBoardWidth / 30;
		final float realStoneRadiusDIV3 = firstStoneRadius / 3;
		final Path path = new Path();
		path.addCircle(firstStoneRadius, firstStoneRadius, realStoneRadius, Path.Direction.CW);
		PathShape pathShape = new PathShape(path, shapeBoardWidth, shapeBoardWidth);
		pathShape.resize(_realCellWidth, _realCellWidth);
		final Paint paint = new Paint(_xferModePaintSrc);
		paint.setStyle(Paint.Style.FILL);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		_blackStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		final Canvas drawShapesCanvas = new Canvas(_blackStoneBitmap);
		paint.setShader(new RadialGradient(firstStoneRadius - realStoneRadiusDIV3, firstStoneRadius - realStoneRadiusDIV3,
				realStoneRadiusDIV3, resources.getColor(R.color.blackStoneHighlightColor), _blackStoneColor, Shader.TileMode.CLAMP));
		pathShape.draw(drawShapesCanvas, paint);

		final float whiteShaderRadius = (float) Math.sqrt(firstStoneRadius * firstStoneRadius / 2f);
		_whiteStoneBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		drawShapesCanvas.setBitmap(_whiteStoneBitmap);
		paint.setShader(new LinearGradient(firstStoneRadius - realStoneRadiusDIV3, firstStoneRadius - realStoneRadiusDIV3,
				firstStoneRadius + whiteShaderRadius, firstStoneRadius + whiteShaderRadius,
				_whiteStoneColor, resources.getColor(R.color.whiteStoneHighlightColor), Shader.TileMode.CLAMP));
		pathShape.draw(drawShapesCanvas, paint);

		// The last-move marker is a ring: black on a white stone, white on a black one.
		_whiteStoneMarkerBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		drawShapesCanvas.setBitmap(_whiteStoneMarkerBitmap);
		path.rewind();
		path.addCircle(firstStoneRadius, firstStoneRadius, realStoneRadius * 0.7f, Path.Direction.CW);
		pathShape = new PathShape(path, shapeBoardWidth, shapeBoardWidth);
		pathShape.resize(_realCellWidth, _realCellWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(firstStoneRadius / 9f);
		paint.setShader(null);
		paint.setColor(_blackStoneColor);
		pathShape.draw(drawShapesCanvas, paint);

		_blackStoneMarkerBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		drawShapesCanvas.setBitmap(_blackStoneMarkerBitmap);
		paint.setColor(_whiteStoneColor);
		pathShape.draw(drawShapesCanvas, paint);

		// Territory is a small square in the owner's colour.
		path.rewind();
		final float rectStart = shapeBoardWidth / 3f;
		final float rectEnd = shapeBoardWidth - rectStart;
		path.addRect(rectStart, rectStart, rectEnd, rectEnd, Path.Direction.CW);
		pathShape = new PathShape(path, shapeBoardWidth, shapeBoardWidth);
		pathShape.resize(_realCellWidth, _realCellWidth);
		paint.setStyle(Paint.Style.FILL);

		_whiteTerritoryBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		drawShapesCanvas.setBitmap(_whiteTerritoryBitmap);
		pathShape.draw(drawShapesCanvas, paint);

		_blackTerritoryBitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
		drawShapesCanvas.setBitmap(_blackTerritoryBitmap);
		paint.setColor(_blackStoneColor);
		pathShape.draw(drawShapesCanvas, paint);
	}

	/**
	 * Paints the whole board bitmap: board, grid, star points, labels, stones and the last-move
	 * marker (pMarkBlack: the colour of the last mover), then copies it to the surface.
	 */
	synchronized void drawBoard(final List<Point> pBlackStones, final List<Point> pWhiteStones, final List<Point> pHistoryStones,
			final int pMoveHistoryOffset, final boolean pMarkBlack) {
		final int boardSize = _boardSize;
		final float realCellWidth = _realCellWidth;
		final float realTextWidthDIV2 = _realCellWidthDIV2;
		final Resources resources = _mainActivity.mResources;
		final Paint paint = new Paint(_xferModePaintSrc);
		paint.setColor(resources.getColor(R.color.boardColor));
		final Canvas boardCanvas = new Canvas(_boardBitmap);
		// Plain board colour first, then the textured paint at alpha 190 over it.
		boardCanvas.drawRect(0, 0, _boardWidth, _boardHeight, paint);
		boardCanvas.drawRect(0, 0, _boardWidth, _boardHeight, _boardPaint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setColor(resources.getColor(R.color.boardLineColor));

		_activeCellWidth = realCellWidth;
		_activeIntCellWidthDIV2 = _intCellWidthDIV2;
		_gestureListener.reset(_activeCellWidth);

		// The grid, markers and labels are drawn in translated space. The translation is undone
		// before the stones, because point2Coord adds the board offsets itself.
		boardCanvas.translate(_xBoardOffset, _yBoardOffset);
		_gridShape.draw(boardCanvas, paint);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		_markersShape.draw(boardCanvas, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(realTextWidthDIV2 - 2);
		final int lastIndex = boardSize - 1;
		final float realCellWidthDIV4 = realTextWidthDIV2 / 2;
		final float Y = realTextWidthDIV2 + realCellWidthDIV4;
		final float X = ((_boardWidth > _boardHeight) ? _boardHeight : _boardWidth) - realCellWidthDIV4;
		// Row numbers run from boardSize at the top down to 1. The right-hand copy is left out for
		// the bottom row.
		for (int i = 0, j = boardSize; i < boardSize; i++, j--) {
			final float XY = Y + i * realCellWidth;
			final String string = String.valueOf(j);
			boardCanvas.drawText(string, realCellWidthDIV4, XY, paint);
			if (i < lastIndex)
				boardCanvas.drawText(string, X, XY, paint);
		}
		final char[] POSITION_LETTERS_CHARS = _mainActivity.mGtp._POSITION_LETTERS_CHARS;
		boardCanvas.drawPosText(POSITION_LETTERS_CHARS, 0, lastIndex, _textPosUpper, paint);
		boardCanvas.drawPosText(POSITION_LETTERS_CHARS, 0, boardSize, _textPosLower, paint);
		boardCanvas.translate(-_xBoardOffset, -_yBoardOffset);

		drawStones(boardCanvas, pBlackStones, true, false, false);
		drawStones(boardCanvas, pWhiteStones, false, false, false);

		if (pHistoryStones != null) {
			final int historySize = pHistoryStones.size() - pMoveHistoryOffset;
			if (historySize > 0) {
				final Point lastStone = pHistoryStones.get(historySize - 1);
				// Copied, because drawStone turns its point into pixels in place.
				if (lastStone != null)
					drawStone(boardCanvas, new Point(lastStone), pMarkBlack, true, false, false);
			}
		}

		drawBoard2Surface();
	}

	/**
	 * Recycles the bitmaps; the view does not draw again afterwards.
	 */
	public void destroyBitmap() {
		final Bitmap[] bitmaps = { _boardBitmap, _blackStoneBitmap, _whiteStoneBitmap, _blackStoneMarkerBitmap,
				_whiteStoneMarkerBitmap, _blackTerritoryBitmap, _whiteTerritoryBitmap };
		for (Bitmap bitmap : bitmaps)
			if (bitmap != null) bitmap.recycle();
		_boardBitmap = _blackStoneBitmap = _whiteStoneBitmap = _blackStoneMarkerBitmap = _whiteStoneMarkerBitmap
				= _blackTerritoryBitmap = _whiteTerritoryBitmap = null;
		_gridShape = null;
		_markersShape = null;
	}

	/**
	 * A copy of the board picture (the screenshot of the sent game), so the caller may recycle
	 * it. Null before the surface exists.
	 */
	public Bitmap getBoardBitmap() {
		final Bitmap boardBitmap = _boardBitmap;
		return boardBitmap == null ? null : Bitmap.createBitmap(boardBitmap);
	}

	synchronized void drawTerritory(final List<Point> pBlackTerritory, final List<Point> pWhiteTerritory, final boolean pIsCoord) {
		final Canvas boardCanvas = new Canvas(_boardBitmap);
		drawStones(boardCanvas, pBlackTerritory, true, true, pIsCoord);
		drawStones(boardCanvas, pWhiteTerritory, false, true, pIsCoord);
	}

	/**
	 * Dead stones are drawn translucent.
	 */
	synchronized void drawDeadStones(final List<Point> pBlackDead, final List<Point> pWhiteDead) {
		final Canvas boardCanvas = new Canvas(_boardBitmap);
		for (final Point point : pBlackDead)
			drawStone(boardCanvas, point, true, false, false, true);
		for (final Point point : pWhiteDead)
			drawStone(boardCanvas, point, false, false, false, true);
	}

	public void drawBoard2Surface() {
		final Canvas screenCanvas = _surfaceHolder.lockCanvas();
		// lockCanvas gives null while the surface is not ready; then nothing is drawn.
		if (screenCanvas != null) {
			screenCanvas.drawBitmap(_boardBitmap, 0, 0, _xferModePaintSrc);
			_surfaceHolder.unlockCanvasAndPost(screenCanvas);
		}
	}

	/**
	 * Restores the old cell and cursor lines from the board bitmap, then draws the moving stone.
	 * Returns whether Black is to move.
	 */
	private boolean drawMovingStone(final Point pMovingStone, final Point pLastStone) {
		if (pLastStone != null) {
			final Rect rect = createCellRect(pLastStone);
			restoreFromBitmap(getCrossCursorRect(pLastStone, true));
			restoreFromBitmap(getCrossCursorRect(pLastStone, false));
			restoreFromBitmap(rect);
		}
		return drawMovingStone(pMovingStone, true);
	}

	private boolean drawMovingStone(final Point pMovingStone, final boolean pIsMoving) {
		final Rect rect = createCellRect(pMovingStone);
		drawCrossCursor(pMovingStone, true);
		drawCrossCursor(pMovingStone, false);

		final boolean playerBlackMoves = _mainActivity.getGameInfo()._playerBlackMoves;
		final Canvas memCanvas = _surfaceHolder.lockCanvas(rect);
		if (memCanvas != null) {
			memCanvas.drawBitmap(_boardBitmap, rect, rect, _xferModePaintSrc);
			drawStone(memCanvas, pMovingStone, playerBlackMoves, false, true, pIsMoving);
			// A committed stone also gets the last-move marker.
			if (!pIsMoving)
				drawStone(memCanvas, pMovingStone, playerBlackMoves, true, true, false);
			_surfaceHolder.unlockCanvasAndPost(memCanvas);
		}
		return playerBlackMoves;
	}

	private void restoreFromBitmap(final Rect pRect) {
		final Canvas memCanvas = _surfaceHolder.lockCanvas(pRect);
		if (memCanvas != null) {
			memCanvas.drawBitmap(_boardBitmap, pRect, pRect, _xferModePaintSrc);
			_surfaceHolder.unlockCanvasAndPost(memCanvas);
		}
	}

	private void drawCrossCursor(final Point pPoint, final boolean pHorizontal) {
		final Rect rect = getCrossCursorRect(pPoint, pHorizontal);
		//the memCanvas obtained from lockCanvas(rect) may be the whole surface, due to double buffering
		final Canvas memCanvas = _surfaceHolder.lockCanvas(rect);
		if (memCanvas != null) {
			final Rect clipBounds = memCanvas.getClipBounds();
			// When the whole surface came back, the strip is restored from the board bitmap and
			// the lock is tried again; from the second retry on the line is drawn anyway.
			if (clipBounds.top != 0 || clipBounds.left != 0 || _numDrawCrossCursorInvocations > 1) {
				_numDrawCrossCursorInvocations = 0;
				memCanvas.drawLine(rect.left, rect.top, pHorizontal ? rect.right : rect.left, pHorizontal ? rect.top : rect.bottom, _crossCursporPaint);
				_surfaceHolder.unlockCanvasAndPost(memCanvas);
			} else {
				memCanvas.drawBitmap(_boardBitmap, rect, rect, _xferModePaintSrc);
				_surfaceHolder.unlockCanvasAndPost(memCanvas);
				++_numDrawCrossCursorInvocations;
				drawCrossCursor(pPoint, pHorizontal);
			}
		}
	}

	/**
	 * pPoint must already be in pixels. The strips span the whole surface, as thick as the cursor
	 * stroke.
	 */
	private Rect getCrossCursorRect(final Point pPoint, final boolean pHorizontal) {
		return pHorizontal ?
				new Rect(0, pPoint.y + _activeIntCellWidthDIV2, _boardWidth, pPoint.y + _activeIntCellWidthDIV2 + _crossCursorStrokeWidth) :
				new Rect(pPoint.x + _activeIntCellWidthDIV2, 0, pPoint.x + _activeIntCellWidthDIV2 + _crossCursorStrokeWidth, _boardHeight);
	}

	private void drawStones(final Canvas pCanvas, final List<Point> pStones, final boolean pBlack, final boolean pTerritory, final boolean pIsCoord) {
		if (pStones != null)
			for (final Point point : pStones)
				drawStone(pCanvas, point, pBlack, false, pTerritory, pIsCoord, false);
	}

	private void drawStone(final Canvas pCanvas, final Point pPoint, final boolean pBlack, final boolean pMark, final boolean pIsCoord, final boolean pPaintAlpha) {
		drawStone(pCanvas, pPoint, pBlack, pMark, false, pIsCoord, pPaintAlpha);
	}

	/**
	 * When pIsCoord is false the point is converted to pixels in place.
	 */
	private void drawStone(final Canvas pCanvas, final Point pPoint, final boolean pBlack, final boolean pMark, final boolean pTerritory,
			final boolean pIsCoord, final boolean pPaintAlpha) {
		if (!pIsCoord)
			point2Coord(pPoint);
		final Bitmap bitmap = pMark ? (pBlack ? _blackStoneMarkerBitmap : _whiteStoneMarkerBitmap) :
				pBlack ? (pTerritory ? _blackTerritoryBitmap : _blackStoneBitmap) : (pTerritory ? _whiteTerritoryBitmap : _whiteStoneBitmap);
		pCanvas.drawBitmap(bitmap, pPoint.x, pPoint.y, pPaintAlpha ? _xferModePaintAtopAlpha : _xferModePaintAtop);
	}

	/**
	 * Changes the caller's point in place from board indices to pixels and returns its cell.
	 */
	private Rect createCellRect(final Point pStone) {
		point2Coord(pStone);
		return new Rect(pStone.x, pStone.y, pStone.x + _intCellWidth, pStone.y + _intCellWidth);
	}

	private void point2Coord(final Point pPoint) {
		final float activeCellWidth = _activeCellWidth;
		pPoint.set((int) (pPoint.x * activeCellWidth + _xBoardOffset), (int) (pPoint.y * activeCellWidth + _yBoardOffset));
	}

	void setLegalMoves(final List<Point> pLegalMoves) {
		_legalMoves.clear();
		// A null list leaves no legal moves.
		if (pLegalMoves != null)
			_legalMoves.addAll(pLegalMoves);
	}

	void moveStone(final int pXIncrement, final int pYIncrement) {
		_gestureListener.moveStoneIncrementally(pXIncrement, pYIncrement);
	}

	void showKeyUpHint() {
		// Shown only while the board is open and the stone has moved since the last reset.
		if (!_gestureListener._interactionLocked && _gestureListener._stonePositionChanged)
			_gestureListener.showHint(_mainActivity.mResources.getString(R.string.tapHintText));
	}

	/**
	 * pHint picks the hint a touch on the locked board shows (see _LOCK_HINTS).
	 */
	void lockScreen(final boolean pLock, final int pHint) {
		_gestureListener._interactionLocked = pLock;
		_isFirstGame = pHint;
	}

	/**
	 * 자동심판 이미지 넣고빼기: the score panel gets the painting while a move is shown, and loses it
	 * while the score is counted.
	 */
	void showScoreBackground(final boolean pShow) {
		_mainActivity.mScoreView.setBackgroundDrawable(pShow ? _scoreBackground : null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		_gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * The first call creates the board bitmap and starts the game; a new size rebuilds the
	 * bitmap and has the activity draw the board again.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder pHolder, final int pFormat, final int pWidth, final int pHeight) {
		if (_boardBitmap != null && _boardWidth == pWidth && _boardHeight == pHeight) {
			drawBoard2Surface();
			return;
		}
		final boolean firstSurface = _boardBitmap == null;
		_boardBitmap = Bitmap.createBitmap(pWidth, pHeight, _bitmapConfig);
		_boardWidth = pWidth;
		_boardHeight = pHeight;
		// Centres the square board on the longer axis. Example: 1280 x 800 gives an x offset of 240.
		if (pWidth > pHeight) {
			_xBoardOffset = (pWidth - pHeight) / 2;
			_yBoardOffset = 0;
		} else {
			_xBoardOffset = 0;
			_yBoardOffset = (pHeight - pWidth) / 2;
		}
		if (firstSurface)
			_mainActivity.newGame();
		else
			_mainActivity.drawZoomBoard(true);
	}

	@Override
	public void surfaceCreated(final SurfaceHolder pHolder) {}

	@Override
	public void surfaceDestroyed(final SurfaceHolder pHolder) {}

	/**
	 * The board is square: as high as it is wide.
	 */
	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int w = resolveSize(getSuggestedMinimumWidth(), pWidthMeasureSpec);
		setMeasuredDimension(w, w);
	}
}
