/*
 * A custom SurfaceView that draws a Go-style board with stones, last-move markers, territory and
 * dead-stone marks, and a red zoom cursor, for AutoMatchingSendMainActivity. surfaceChanged
 * allocates an offscreen bitmap and centres a square board in it. initBoard then derives the cell
 * geometry, grid, saved markers and stone bitmaps for a given size. drawBoard repaints everything
 * into that bitmap and copies it to the surface. Touches go through a GestureDetector to the inner
 * listener, which either shows a throttled hint Toast while locked or snaps the touch to a cell
 * centre and reports it to the activity, which redraws.
 */
package com.welvenor.bririvo.SendBoard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.shapes.PathShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.Generics;

import java.util.List;

public class AutoMatchingSendMainBoardView extends SurfaceView implements SurfaceHolder.Callback{
    private final SurfaceHolder _surfaceHolder;
    /**
     * Handles gestures on the board. While _interactionLocked is set it only shows hints;
     * otherwise a press is snapped to a cell centre and handed to the activity.
     */
    private final class BoardGestureListener extends GestureDetector.SimpleOnGestureListener {
        float _cellWidthDIV2;
        float _cellWidthDIV3;



        /**
         * 입력 위치 이동시 화면에 보여주기 위한 변수 선언
         */
        boolean _stonePositionChanged;
        Point _lastPoint;
        float _lastX;
        float _lastY;

        /**
         * 방해금지모드 일때 화면 잠금 및 메세지를 띄우기 위한 변수 선언
         */
        static final int _HINT_DISPLAY_TIME_MILLIS = 2000;

        boolean _interactionLocked;
        boolean _wasTapUp;
        long _lastHintDisplayTime;
        final Resources resources = _sendBoardSettingActivity.mResources;

        /**
         * Called from drawBoard on every repaint. It places the last position one pixel beyond a
         * full cell off-board, so the next press always counts as a new position.
         */
        void reset(float pCellWidth) {
            _cellWidthDIV2 = pCellWidth / 2;
            // Half a cell times three, i.e. 1.5 cell widths.
            _cellWidthDIV3 = (pCellWidth/2) * 3;
            _lastX = _lastY = -pCellWidth - 1f;
            _lastPoint = null;
            _stonePositionChanged = false;
        }

        /**
         * Throttles the Toast to one showing per 2000 ms. With the last showing at t=1000, a call
         * at t=2500 is dropped because 2500-2000 < 1000, while a call at t=3000 is shown. The
         * first call always shows because _lastHintDisplayTime starts at 0.
         */
        void showHint(String hitText) {
            final long currentTime = System.currentTimeMillis();
            if (currentTime - _HINT_DISPLAY_TIME_MILLIS >= _lastHintDisplayTime) {
                _hintText = hitText;
                _tapHint.setText(_hintText);
                _tapHint.show();
                _lastHintDisplayTime = currentTime;
            }
        }

        /**
         * Turns a pixel coordinate into a cell index by truncating division by the active cell
         * width. For example, with a cell of 56.84 px, x=85.26 gives 1.5, which becomes column 1.
         */
        Point coord2Point(float pX, float pY) {
            final float activieCellWidth = _activeCellWidth;
            System.out.println("main BoardView \n" +
                    " x / activieCellWidth : " +(int)(pX/activieCellWidth) +"\n" +
                    " y / activieCellWidth : " +(int)(pY/activieCellWidth));
            return new Point((int)(pX/activieCellWidth), (int)(pY/activieCellWidth));

        }



        /**
         * Dragging never moves anything. While locked it re-shows the hint for the current
         * _isFirstGame, and it always returns true so the scroll counts as handled.
         */
        @Override
        public boolean onScroll(MotionEvent pEvent1, MotionEvent pEvent2, float pDistanceX, float pDistanceY) {
            // Only _isFirstGame values 0 to 4 have a message; any other value shows nothing.
            if (_interactionLocked) {
                if(_isFirstGame == 0){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg1));

                } else if (_isFirstGame == 1){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg2));
                }else if (_isFirstGame == 2){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg3));
                }else if (_isFirstGame == 3){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg4));
                }else if (_isFirstGame == 4){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg5));
                }
            }

            return true;
        }

        void onUp() {

            if (_interactionLocked) {

            } else {

                if (_wasTapUp) {

                } else {

                }
                _wasTapUp = false;
            }
        }

        /**
         * Returning true from onDown is what lets the GestureDetector keep delivering the rest of
         * the gesture.
         */
        @Override
        public boolean onDown(MotionEvent pMotionEvent) {
            //수를 둘 수 없도록 한다.
            if (_interactionLocked) {

                if(_isFirstGame == 0){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg1));

                } else if (_isFirstGame == 1){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg2));
                }else if (_isFirstGame == 2){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg3));
                }else if (_isFirstGame == 3){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg4));
                }else if (_isFirstGame == 4){
                    showHint(resources.getString(R.string.autoMatchSendMainActivity_board_click_msg5));
                }

            } else {
                _stonePositionChanged = false;
                // The real cell width and the active offsets from drawBoard are used, so the hit
                // test matches what was last painted.
                final float cellWidth = _realCellWidth;
                final float cellWidthDIV2 = _realCellWidthDIV2;
                final int adjX = _activeXBoardOffset;
                final int adjY = _activeYBoardOffset;
                final float x = pMotionEvent.getX() - adjX;
                final float y = pMotionEvent.getY() - adjY;

                // 터치된 칸의 중심 좌표를 구한다
                for (int max=0; max<_boardSize; max++) {
                    if(max*cellWidth+adjX<pMotionEvent.getX()&&pMotionEvent.getX()<=(max+1)*cellWidth+adjX){
                        _eventX = max*cellWidth+adjX + cellWidthDIV2;
                    }
                    if(max*cellWidth+adjY<pMotionEvent.getY()&&pMotionEvent.getY()<=(max+1)*cellWidth+adjY){
                        _eventY = max*cellWidth+adjY + cellWidthDIV2;
                    }
                }

                // 이전 위치를 계속 그리는거 방지
                final float activeCellWidth = _activeCellWidth;
                final float lastX = _lastX;
                final float lastY = _lastY;
                // After reset, lastX + activeCellWidth is -1, so any press at or right of the
                // board's left offset passes this test.
                if (x < lastX || x > lastX + activeCellWidth || y < lastY || y > lastY + activeCellWidth) {
                    // _eventX/_eventY still include the board offsets, and those pixel values are
                    // what gets divided into a cell index here.
                    final Point RePoint = coord2Point(_eventX, _eventY);

                    // The activity receives the cell first and is then asked to redraw. That
                    // redraw paints the box cursor at the new _eventX/_eventY.
                    _sendBoardSettingActivity.sendZoomPointEvent(RePoint);
                    _sendBoardSettingActivity.drawSendMainBoard(false);
                }

            }

            return true;
        }

        @Override
        public void onLongPress(MotionEvent pEvent) {


        }



    }


    /**
     * The detector feeds _gestureListener. onTouchEvent also calls onUp directly, because
     * SimpleOnGestureListener has no callback for finger lift.
     */
    private final GestureDetector _gestureDetector;
    private final BoardGestureListener _gestureListener;
    /**
     * A single Toast is reused; showHint swaps its text, so repeated hints replace each other
     * instead of queuing.
     */
    final Toast _tapHint;
    private final int _blackStoneColor;
    private final int _whiteStoneColor;
    private AutoMatchingSendMainActivity _sendBoardSettingActivity;

    // 도형 경로를 그릴 때 쓰는 확대 배율
    private final float _SHAPE_FACTOR = 100f;

    private PathShape _gridShape;
    private Paint _boardPaint;
    /**
     * Saved board markers, already converted to pixel coordinates by points2Coords in initBoard.
     * The list is cleared and refilled on every initBoard.
     */
    private final List<Point> _mainBoardMarkers = Generics.newArrayList();
    private PathShape _markersShape;

    private Bitmap _blackStoneBitmap;
    private Bitmap _whiteStoneBitmap;
    private Bitmap _blackStoneMarkerBitmap;
    private Bitmap _whiteStoneMarkerBitmap;
    private Bitmap _blackTerritoryBitmap;
    private Bitmap _whiteTerritoryBitmap;
    private Bitmap _blackDeadStoneBitmap;
    private Bitmap _whiteDeadStoneBitmap;
    private Paint _xferModePaintSrc;
    private Paint _xferModePaintAtop;
    private Paint _xferModePaintAtopAlpha;
    private Bitmap.Config _bitmapConfig;
    private Paint _boxCursporPaint;
    private Paint _boxCursorPaintLine;
    int Measuredwidth = 0;
    int Measuredheight = 0;

    //ADD 보여주기 전용 변수 선언
    float _eventX;
    float _eventY;
    Point _infoPoint;

    String _hintText;

    //ADD 방해금지모드 일때 화면에 메세지를 띄워 안내 하기 위함
    int _isFirstGame;

    /**
     * Set to true here and not read anywhere in this file.
     */
    boolean _isZoom = true;

    /**
     * Offscreen image holding the whole surface. Every draw method paints into it, and only
     * drawBoard2Surface copies it to the screen.
     */
    private Bitmap _boardBitmap;
    int _boardWidth;
    int _boardHeight;
    int _boardSize;
    private int _xBoardOffset;
    private int _yBoardOffset;
    /**
     * Cell size in pixels, possibly fractional. The int versions below are truncated and size the
     * stone bitmaps.
     */
    private float _realCellWidth;
    private float _realCellWidthDIV2;
    /**
     * Interleaved x,y pairs, one pair per column, in the layout Canvas.drawPosText expects for the
     * letter rows above and below the grid.
     */
    private float[] _textPosUpper;
    private float[] _textPosLower;
    private int _intCellWidth;
    private int _intCellWidthDIV2;
    private float _cellWidthDIV2;
    private int _activeIntCellWidth;
    private int _activeIntCellWidthDIV2;
    /**
     * These values are what touch handling and point2Coord read. drawBoard resets them to the real
     * cell width and offsets on each repaint.
     */
    float _activeCellWidth;
    int _activeXBoardOffset ;
    int _activeYBoardOffset;

    /**
     * Drops the references without recycling them. On the next surfaceChanged the null board
     * bitmap triggers a fresh allocation. initBoard must run again before drawBoard, because the
     * grid and marker shapes are null afterwards.
     */
    public void resetAllBitmap(){
        _boardBitmap = null;
        _blackStoneBitmap = null;
        _whiteStoneBitmap = null;
        _blackStoneMarkerBitmap = null;
        _whiteStoneMarkerBitmap = null;
        _blackTerritoryBitmap = null;
        _whiteTerritoryBitmap = null;
        _blackDeadStoneBitmap = null;
        _whiteDeadStoneBitmap = null;
        this._gridShape = null;

        this._markersShape = null;
    }

    @SuppressLint("NewApi")
    public AutoMatchingSendMainBoardView(final Context pContext, final AttributeSet pAttrs) {
        super(pContext, pAttrs);


        // The context must be an AutoMatchingSendMainActivity, or this cast throws. The view also
        // registers itself in the activity and copies the display size into it.
        _sendBoardSettingActivity = (AutoMatchingSendMainActivity)pContext;
        _sendBoardSettingActivity.mSendMainBoardView = this;

        Point size = new Point();
        WindowManager w = ((AutoMatchingSendMainActivity)pContext).getWindowManager();
        // Display.getSize exists only from API 11 on; older systems fall back to the
        // getWidth/getHeight calls.
        if (Build.VERSION.SDK_INT >= 11) {
            w.getDefaultDisplay().getSize(size);
            Measuredwidth = size.x;
            Measuredheight = size.y;
        } else {
            Display d = w.getDefaultDisplay();
            Measuredwidth = d.getWidth();
            Measuredheight = d.getHeight();
        }

        _sendBoardSettingActivity.Measuredheight = this.Measuredheight;
        _sendBoardSettingActivity.Measuredwidth = this.Measuredwidth;

        final Resources resources = _sendBoardSettingActivity.mResources;
        // SRC replaces destination pixels, used for full copies. SRC_ATOP draws only where the
        // destination already has pixels, so stones and textures never cover transparent areas.
        _xferModePaintSrc = new Paint();
        _xferModePaintAtop = new Paint();
        _xferModePaintSrc.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        _xferModePaintAtop.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // A copy of the ATOP paint whose alpha comes from a resource. drawStone uses it when
        // pPaintAlpha is set, for translucent stones.
        _xferModePaintAtopAlpha = new Paint(_xferModePaintAtop);
        _xferModePaintAtopAlpha.setAlpha(resources.getInteger(R.integer.movingStoneAlphaTransperency));

        _boxCursorPaintLine = new Paint(_xferModePaintSrc);
        _boxCursporPaint = new Paint(_xferModePaintAtop);
        _boardPaint = new Paint(_xferModePaintAtop);
        _bitmapConfig = Bitmap.Config.ARGB_8888;


        //점선
        final DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 5, 5 }, 1);

        _boxCursorPaintLine.setStyle(Style.STROKE);
        _boxCursorPaintLine.setStrokeWidth(3f);
        _boxCursorPaintLine.setPathEffect(dashPathEffect);
        _boxCursorPaintLine.setColor(resources.getColor(R.color.Color_Red));
        _boxCursporPaint.setStyle(Style.FILL);
        _boxCursporPaint.setColor(resources.getColor(R.color.Color_Red));
        _boxCursporPaint.setAlpha(300);

        // The wood texture is mirrored in both directions so it tiles without visible seams. It is
        // laid over the plain board colour at alpha 190.
        _boardPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(resources, R.drawable.common_board),
                Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        _boardPaint.setAlpha(190);

        _blackStoneColor = resources.getColor(R.color.blackStoneColor);
        _whiteStoneColor = resources.getColor(R.color.whiteStoneColor);

        // On systems whose Toast layout is a LinearLayout with a TextView first child, that text
        // is centred; any other layout keeps its default alignment.
        _tapHint = Toast.makeText(_sendBoardSettingActivity, _hintText, Toast.LENGTH_SHORT);
        _tapHint.setGravity(Gravity.TOP, 0, 0);
        final View textV = _tapHint.getView();
        if (textV instanceof LinearLayout) {
            final ViewGroup vGroup = (ViewGroup) textV;
            final View v = vGroup.getChildAt(0);
            if (v != null && v instanceof TextView) {
                ((TextView) v).setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        _surfaceHolder = getHolder();
        // The surface is transparent, so areas outside the drawn bitmap show whatever lies behind
        // the view.
        _surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        _surfaceHolder.addCallback(this);

        _gestureListener = new BoardGestureListener();
        _gestureDetector = new GestureDetector(pContext, _gestureListener);

    }
    /**
     * Surface creation needs no work here; the first surfaceChanged that follows allocates the
     * bitmap.
     */
    @Override
    public void surfaceCreated(SurfaceHolder pHolder) {

    }
    // 해상도 변화시 호출
    @Override
    public synchronized void surfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
        final boolean isLandscape = pWidth > pHeight;
        final int boardWidth = isLandscape ? pHeight : pWidth;

        // Only repaints when a bitmap exists and the stored width equals the shorter side of the
        // new size. Otherwise it either allocates or asks the activity for a full redraw.
        if (_boardBitmap != null && _boardWidth == boardWidth) {
            drawBoard2Surface();
        } else  if (_boardBitmap == null) {
            // The bitmap covers the whole surface, and the square board is centred along the
            // longer side. For a 1080×1200 portrait surface, _yBoardOffset is (1200-1080)/2 = 60
            // and _xBoardOffset is 0.
            _boardBitmap = Bitmap.createBitmap(pWidth, pHeight, _bitmapConfig);
            _boardWidth = pWidth;
            _boardHeight = pHeight;
            if (isLandscape) {
                _yBoardOffset = 0;
                _xBoardOffset = (pWidth-pHeight)/2;
            } else {
                _yBoardOffset = (pHeight-pWidth)/2;
                _xBoardOffset = 0;
            }
        } else {
            // 가로 세로 전환 및 해상도 변화시 자동 재정의
            _sendBoardSettingActivity.drawSendMainBoard(true);
        }

    }
    @Override
    public void surfaceDestroyed(SurfaceHolder pHolder) {

    }

    /**
     * Initializes the board geometry and the stone bitmaps for the specified board size.
     *
     * @param pSize the desired board size
     */
    protected synchronized void initBoard(final int pSize) {
        // Needs _boardWidth/_boardHeight from surfaceChanged. With zero sizes the cell width is 0
        // and Bitmap.createBitmap below throws IllegalArgumentException.
        _boardSize = pSize;

        final int realWidth = _boardWidth;
        final int realHeight = _boardHeight;
        // 더 작은값으로 초기화
        final int boardWidth = realWidth > realHeight ? realHeight : realWidth;
        final float factorBoardWidth = boardWidth*_SHAPE_FACTOR;

        //_cellWidth 값 계산
        final float cellWidth = factorBoardWidth/pSize;
        final float cellWidthDIV2 = cellWidth/2;
        _realCellWidth = cellWidth/_SHAPE_FACTOR;

        _realCellWidthDIV2 = cellWidthDIV2/_SHAPE_FACTOR;
        _intCellWidth = (int) _realCellWidth;
        _intCellWidthDIV2 = (int) _realCellWidthDIV2;

        _cellWidthDIV2 = _realCellWidthDIV2;
        //상대수 및 내 수를 둘 때 필요 분기점
        _activeCellWidth = _realCellWidth;

        _activeXBoardOffset = _xBoardOffset;
        _activeYBoardOffset = _yBoardOffset;

        //Color
        final Resources resources = _sendBoardSettingActivity.mResources;

        //바둑판 선 Mark
        final Path gridMarkPath = new Path();
        // Each of the pSize lines on each axis runs from half a cell in to half a cell short of
        // the edge, so the lines pass through cell centres.
        final float gridMargin = cellWidthDIV2;
        final float cellSizeArea = factorBoardWidth-gridMargin;
        for (int i=0; i<pSize; i++) {
            float x = gridMargin+i*cellWidth;
            gridMarkPath.moveTo(gridMargin, x);
            gridMarkPath.lineTo(cellSizeArea, x);
            gridMarkPath.moveTo(x, gridMargin);
            gridMarkPath.lineTo(x, cellSizeArea);

        }

        PathShape gridShape = new PathShape(gridMarkPath, factorBoardWidth, factorBoardWidth);
        _gridShape = gridShape;
        _gridShape.resize(boardWidth, boardWidth);

        //saved board mark
        final Path markPath = new Path();


        final List<Point> markers = _mainBoardMarkers;
        markers.clear();

        // point2Coord changes each Point in place, so the list returned by getMainboardMarkers
        // ends up holding pixel coordinates after this call.
        markers.addAll(points2Coords(_sendBoardSettingActivity.mSendGtp.getMainboardMarkers()));

        // The stored pixel position is scaled back up, shifted by half a cell plus 50 units, and
        // the board offset is removed, because the shape is drawn on a canvas already translated
        // by that offset. The circle radius is 7200/pSize units, about 3.8 px for size 19.
        final float markerRadius = 3600f/pSize;
        final float factorMarkerOffset = gridMargin+_SHAPE_FACTOR/2;
        final float xPosFactor = _xBoardOffset*_SHAPE_FACTOR;
        final float yPosFactor = _yBoardOffset*_SHAPE_FACTOR;
        for (final Point point : markers) {
            markPath.addCircle(point.x*_SHAPE_FACTOR+factorMarkerOffset-xPosFactor, point.y*_SHAPE_FACTOR+factorMarkerOffset-yPosFactor,
                    markerRadius*2, Direction.CW);
        }
        final PathShape markersShape = new PathShape(markPath, factorBoardWidth, factorBoardWidth);
        _markersShape = markersShape;
        _markersShape.resize(boardWidth, boardWidth);

        _textPosUpper = new float[2*pSize];
        _textPosLower = new float[2*pSize];
        final float textTopMargin = 3;
        // Letters sit three quarters of a cell in from the left per column. The upper row baseline
        // is half a cell minus 3 px, and the lower row baseline is 3 px above the board's bottom
        // edge.
        final float textQuarterCell = _realCellWidthDIV2/2;
        final float upperTextY = _realCellWidthDIV2-textTopMargin;
        final float textOffset = _realCellWidthDIV2+textQuarterCell;
        final float lowerTextY = (float)boardWidth-textTopMargin;
        for (int i=0, j=0; i<pSize; i++, j+=2) {
            float x = textOffset+i*_realCellWidth;
            _textPosUpper[j] = x;
            _textPosLower[j] = x;
            _textPosUpper[j+1] = upperTextY;
            _textPosLower[j+1] = lowerTextY;
        }


        // Every stone-type bitmap is one truncated cell square. They are drawn at a cell's
        // top-left pixel, so the stone is centred on the grid intersection.
        Bitmap bitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        _blackStoneBitmap = bitmap;
        final Canvas canvas = new Canvas(bitmap);

        // The circle is built in the 100× space and resized to one cell. Its radius is (1/2 −
        // 1/30) of the cell, leaving a small gap between neighbouring stones.
        final float Center = factorBoardWidth/2f;
        final float blackStoneRadius = Center-factorBoardWidth/30f;
        //선이 어느방향으로 그려지는지. Direction.CW : clockWise
        final Path path = new Path();
        path.addCircle(Center, Center, blackStoneRadius, Direction.CW);
        PathShape stoneShape = new PathShape(path, factorBoardWidth, factorBoardWidth);
        stoneShape.resize(_realCellWidth, _realCellWidth);

        // This one paint and path are reused for every bitmap below. Each step inherits the
        // previous step's style, colour and stroke, so reordering the blocks changes how the
        // bitmaps look.
        final Paint stonePaint = new Paint(_xferModePaintSrc);
        stonePaint.setStyle(Style.FILL);
        stonePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        final float highlightOffset = Center/3f;
        // A radial highlight sits a third of the radius up and left of centre, fading from the
        // highlight colour into the black stone colour.
        stonePaint.setShader(new RadialGradient(Center-highlightOffset, Center-highlightOffset, Center/3f,
                resources.getColor(R.color.blackStoneHighlightColor), _blackStoneColor, TileMode.CLAMP));
        stoneShape.draw(canvas, stonePaint);


        //White Stone
        bitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        _whiteStoneBitmap = bitmap;
        canvas.setBitmap(bitmap);

        // The white stone uses a diagonal linear gradient from the upper-left highlight point to a
        // point about 0.71 radius down-right of centre.
        stonePaint.setShader(new LinearGradient(Center - highlightOffset, Center - highlightOffset,
                Center + (float) Math.sqrt(Center * Center / 2), Center + (float) Math.sqrt(Center * Center / 2),
                _whiteStoneColor, resources.getColor(R.color.whiteStoneHighlightColor), TileMode.CLAMP));
        stoneShape.draw(canvas, stonePaint);

        //White Mark
        bitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        _whiteStoneMarkerBitmap = bitmap;
        canvas.setBitmap(bitmap);

        path.rewind();
        // Marker rings are 0.7 of the stone radius. With the shader cleared, the white-stone
        // marker is stroked in Paint's default black.
        path.addCircle(Center, Center, blackStoneRadius*0.7f, Direction.CW);
        stoneShape = new PathShape(path, factorBoardWidth, factorBoardWidth);
        stoneShape.resize(_realCellWidth, _realCellWidth);

        stonePaint.setStyle(Paint.Style.STROKE);
        stonePaint.setStrokeWidth(Center/9);
        stonePaint.setShader(null);
        stoneShape.draw(canvas, stonePaint);

        //Black Mark
        bitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        _blackStoneMarkerBitmap = bitmap;
        canvas.setBitmap(bitmap);

        // The black-stone marker gets the white stone colour, so each marker contrasts with its
        // stone.
        stonePaint.setColor(_whiteStoneColor);
        stoneShape.draw(canvas, stonePaint);

        //White Dead Stone
        bitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        _whiteDeadStoneBitmap = bitmap;
        canvas.setBitmap(bitmap);

        path.rewind();
        // Dead stones are an X from 1/7 to 6/7 of the cell with round caps. The white one keeps
        // the white colour set by the previous step.
        final float offset = factorBoardWidth/7f;
        final float offset2 = factorBoardWidth-offset;
        path.moveTo(offset, offset);
        path.lineTo(offset2, offset2);
        path.moveTo(offset, offset2);
        path.lineTo(offset2, offset);
        stoneShape = new PathShape(path, factorBoardWidth, factorBoardWidth);
        stoneShape.resize(_realCellWidth, _realCellWidth);
        stonePaint.setStrokeWidth(factorBoardWidth/15f);
        stonePaint.setStrokeCap(Paint.Cap.ROUND);
        stoneShape.draw(canvas, stonePaint);

        //Black Dead Stone
        bitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        _blackDeadStoneBitmap = bitmap;
        canvas.setBitmap(bitmap);

        stonePaint.setColor(_blackStoneColor);
        stonePaint.setStrokeWidth(factorBoardWidth/30f);
        stoneShape.draw(canvas, stonePaint);

        //White Territory
        bitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        _whiteTerritoryBitmap = bitmap;
        canvas.setBitmap(bitmap);

        stonePaint.setColor(_whiteStoneColor);
        path.rewind();
        // Territory is a filled square covering the middle third of the cell.
        final float offset3 = factorBoardWidth/3f;
        final float offset4 = factorBoardWidth-offset3;
        path.addRect(offset3, offset3, offset4, offset4, Direction.CW);
        stonePaint.setStyle(Paint.Style.FILL);
        stoneShape = new PathShape(path, factorBoardWidth, factorBoardWidth);
        stoneShape.resize(_realCellWidth, _realCellWidth);
        stonePaint.setStrokeWidth(factorBoardWidth/15f);
        stonePaint.setStrokeCap(Paint.Cap.ROUND);
        stoneShape.draw(canvas, stonePaint);

        //Black Territory
        bitmap = Bitmap.createBitmap(_intCellWidth, _intCellWidth, _bitmapConfig);
        _blackTerritoryBitmap = bitmap;
        canvas.setBitmap(bitmap);
        stonePaint.setColor(_blackStoneColor);
        stonePaint.setStrokeWidth(factorBoardWidth/30f);
        stoneShape.draw(canvas, stonePaint);
    }


    /**
     * Rebuilds the entire bitmap, then copies it to the surface. The stone lists are converted to
     * pixel coordinates in place by drawStone, so the same list objects should not be passed
     * twice.
     */
    synchronized void drawBoard(List<Point> pBlackStones, List<Point> pWhiteStones, List<Point> pHistoryStones, int pMoveHistoryOffset, boolean pMarkBlack) {
        final Bitmap bitmap = _boardBitmap;
        final int boardWidth = _boardWidth;
        final int boardSize = _boardSize;
        final float cellWidth = _realCellWidth;
        final float cellWidthDIV2 = _realCellWidthDIV2;

        final Resources resources = _sendBoardSettingActivity.mResources;

        final Paint paint = new Paint(_xferModePaintSrc);
        paint.setColor(resources.getColor(R.color.boardColor));

        final Canvas canvas = new Canvas(bitmap);
        final int boardHeight = _boardHeight;
        // The solid board colour is written first with SRC. The SRC_ATOP texture can only draw
        // over pixels that already exist, so it needs that base.
        canvas.drawRect(0, 0, boardWidth, boardHeight, paint);
        canvas.drawRect(0, 0, boardWidth, boardHeight, _boardPaint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0f);
        paint.setColor(resources.getColor(R.color.boardLineColor));

        //saved board 외곽선
        canvas.drawLine(0, 0, boardWidth, 0, paint);

        //Make Location
        final float xBoardOffset = _activeXBoardOffset = _xBoardOffset;
        final float yBoardOffset = _activeYBoardOffset = _yBoardOffset;

        _activeCellWidth = _realCellWidth;
        final int intCellWidth = _intCellWidth;
        final int intCellWidthDIV2 = _intCellWidthDIV2;

        //change canvas Location
        canvas.translate(xBoardOffset, yBoardOffset);

        _activeIntCellWidth = intCellWidth;
        _activeIntCellWidthDIV2 = intCellWidthDIV2;

        //ADD _gestureListener Origin
        _gestureListener.reset(_activeCellWidth);

        _gridShape.draw(canvas, paint);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        _markersShape.draw(canvas, paint);
        //TEXT_SIZE -2 realCellWidth
        paint.setTextAlign(Paint.Align.CENTER);
        // Label text is two pixels smaller than half a cell.
        paint.setTextSize(cellWidthDIV2-2);
        final int minus = boardSize-1;

        final float cellWidthFactor = cellWidthDIV2/2;
        final float textOffset = cellWidthDIV2+cellWidthFactor;
        final float rightNums = (float)boardWidth < (float)boardHeight ? (float)boardWidth : (float)boardHeight;
        final float rightNumXPos = rightNums-cellWidthFactor;
        // Row numbers count down from boardSize at the top. The left column has every row; the
        // right column skips the last row.
        for (int i=0; i<boardSize; i++) {
            float y = textOffset+i*cellWidth;
            final String number = String.valueOf(boardSize-i);
            canvas.drawText(number, cellWidthFactor, y, paint);
            if (i < minus) {
                canvas.drawText(number, rightNumXPos, y, paint);
            }
        }
        final char[] letters = _sendBoardSettingActivity.mSendGtp._POSITION_LETTERS_CHARS;
        // The upper letter row draws only the first boardSize−1 letters; the lower row draws all
        // of them.
        canvas.drawPosText(letters, 0, minus, _textPosUpper, paint);
        canvas.drawPosText(letters, 0, boardSize, _textPosLower, paint);


        //change canvas Location
        canvas.translate(-xBoardOffset, -yBoardOffset);


        drawStones(canvas, pBlackStones, true, false, false,false,false);
        drawStones(canvas, pWhiteStones, false,false,false,false, false);

        //ADD 최근수 표시

        if (pHistoryStones != null) {
            // pMoveHistoryOffset steps back from the newest move. With 10 moves, an offset of 0
            // marks element 9 and an offset of 3 marks element 6; when the result is 0 or less,
            // nothing is marked.
            final int lastMoveIndex = pHistoryStones.size()-pMoveHistoryOffset;
            if (lastMoveIndex > 0) {
                final Point lastMove = pHistoryStones.get(lastMoveIndex-1);
                if (lastMove != null) {
                    // A copy is passed because drawStone rewrites the Point it gets, and the
                    // history list would otherwise keep pixel values.
                    drawStone(canvas, new Point(lastMove), pMarkBlack,true, false,false,false, false);
                }
            }
        }


        if(!_sendBoardSettingActivity.isHideBoxCursor) {
            drawBoxCursPor(canvas, _eventX, _eventY);
        }
        drawBoard2Surface();

    }

    /**
     * Recycles every bitmap and clears the paints. The paints are created only in the constructor,
     * so no drawing can follow this call.
     */
    public void destroyBitmap(){
        _xferModePaintSrc = null;
        _xferModePaintAtop = null;
        _xferModePaintAtopAlpha = null;
        _boxCursporPaint = null;
        _boardPaint = null;
        _bitmapConfig = null;

        if(_boardBitmap!=null)
            _boardBitmap.recycle();

        if(_blackStoneBitmap!=null) {
            _blackStoneBitmap.recycle();
        }

        if(_whiteStoneBitmap!=null)
            _whiteStoneBitmap.recycle();

        if(_blackStoneMarkerBitmap!=null)
            _blackStoneMarkerBitmap.recycle();

        if(_whiteStoneMarkerBitmap!=null)
            _whiteStoneMarkerBitmap.recycle();

        if(_blackTerritoryBitmap!=null)
            _blackTerritoryBitmap.recycle();

        if(_whiteTerritoryBitmap!=null)
            _whiteTerritoryBitmap.recycle();

        if(_blackDeadStoneBitmap!=null)
            _blackDeadStoneBitmap.recycle();

        if(_whiteDeadStoneBitmap!=null)
            _whiteDeadStoneBitmap.recycle();

        _boardBitmap = null;
        _blackStoneBitmap = null;
        _whiteStoneBitmap = null;
        _blackStoneMarkerBitmap = null;
        _whiteStoneMarkerBitmap = null;
        _blackTerritoryBitmap = null;
        _whiteTerritoryBitmap = null;
        _blackDeadStoneBitmap = null;
        _whiteDeadStoneBitmap = null;
        this._gridShape = null;

        this._markersShape = null;
    }

    /**
     * These helpers paint on top of the existing board bitmap without copying to the surface; a
     * drawBoard2Surface call must follow for the result to show. pIsCoord true means the points
     * are already pixel coordinates.
     */
    void drawTerritory(List<Point> pBlackTerritory, List<Point> pWhiteTerritory, boolean pIsCoord) {
        final Canvas canvas = new Canvas(_boardBitmap);
        drawStones(canvas, pBlackTerritory, true,true, pIsCoord, false,false);
        drawStones(canvas, pWhiteTerritory, false,true, pIsCoord, false,false);
    }

    void drawBlackGegaTerritory(List<Point> pBlackTerritory, boolean pIsCoord) {
        final Canvas canvas = new Canvas(_boardBitmap);
        // With pGegaStone and pTerritory set, pBlack=false selects the white X bitmap for every
        // point in this list.
        drawStones(canvas, pBlackTerritory, false,true, pIsCoord, false,true);
    }

    void drawWhiteGegaTerritory(List<Point> pWhiteTerritory, boolean pIsCoord) {
        final Canvas canvas = new Canvas(_boardBitmap);
        drawStones(canvas, pWhiteTerritory, true,true, pIsCoord, false,true);
    }


    /**
     * Dead stones are drawn as normal stone bitmaps through the translucent paint, which fades the
     * stones already on the board.
     */
    void drawDeadStones(List<Point> pBlackDead, List<Point> pWhiteDead) {
        final Canvas canvas = new Canvas(_boardBitmap);

        drawStones(canvas, pBlackDead, true,false, false, true,false);
        drawStones(canvas, pWhiteDead, false,false, false, true, false);
    }

    void drawBlackDeadStones(List<Point> pBlackDead) {
        final Canvas canvas = new Canvas(_boardBitmap);

        drawStones(canvas, pBlackDead, true,false, false, true,false);
    }

    void drawWhiteDeadStones(List<Point> pWhiteDead) {
        final Canvas canvas = new Canvas(_boardBitmap);

        drawStones(canvas, pWhiteDead, false,false, false, true,false);
    }

    /**
     * lockCanvas returns null while the surface is not available; the frame is then skipped and
     * the bitmap keeps the latest picture.
     */
    public void drawBoard2Surface() {
        final SurfaceHolder surfaceHolder = _surfaceHolder;
        final Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(_boardBitmap, 0, 0, _xferModePaintSrc);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }


    /*
    * 알고리즘에 의해 동그라미가 쳐지는 사각형 범위를 담는 자료 구조
    * 후 에 2*x 중 x는 동그라미 두께 및 zoom 영역에서의 터치 감지 영역, cellwidth/2 으는 중심점에서의 offset 제거의 의미를 가진다.
     */
    private Rect getBoxCursorRect(float eventX, float eventY,boolean parameter){
        final Rect rect2;
        if(parameter){
            float rangeX = eventX-(2*_realCellWidth + _realCellWidthDIV2);
            float rangeY = eventY-(2*_realCellWidth + _realCellWidthDIV2);
            float rangeSizeX = eventX+(2*_realCellWidth + _realCellWidthDIV2);
            float rangeSizeY = eventY+(2*_realCellWidth + _realCellWidthDIV2);
            if(rangeX<0){
                float more = Math.abs(rangeX);
                rangeX+=more;
                rangeSizeX+=more;
            }
            if(rangeY<0){
                float more = Math.abs(rangeY);
                rangeY+=more;
                rangeSizeY+=_realCellWidthDIV2+more;
            }
            if(rangeSizeX>_boardWidth){
                float less =rangeSizeX-_boardWidth;
                rangeX-=less;
                rangeSizeX-=less;
            }
            if(rangeSizeY>_boardHeight){
                float less = rangeSizeY-_boardHeight;
                rangeSizeY-=less;
                rangeY-=_realCellWidthDIV2+less;
            }
            rect2 = new Rect((int)rangeX, (int)rangeY, (int)rangeSizeX, (int)rangeSizeY);
        }else{
            float rangeX = eventX-(2*_realCellWidth + _realCellWidthDIV2);
            float rangeY = eventY-(2*_realCellWidth + _realCellWidthDIV2);
            float rangeSizeX = eventX+(2*_realCellWidth + _realCellWidthDIV2);
            float rangeSizeY = eventY+(2*_realCellWidth + _realCellWidthDIV2);
            if(rangeX<0){
                float more = Math.abs(rangeX);
                rangeX+=more;
                rangeSizeX+=more;
            }
            if(rangeY<0){
                float more = Math.abs(rangeY);
                rangeY+=more;
                rangeSizeY+=_realCellWidthDIV2+more;
            }
            if(rangeSizeX>_boardWidth){
                float less =rangeSizeX-_boardWidth;
                rangeX-=less;
                rangeSizeX-=less;
            }
            if(rangeSizeY>_boardHeight){
                float less = rangeSizeY-_boardHeight;
                rangeSizeY-=less;
                rangeY-=_realCellWidthDIV2+less;
            }
            rect2 = new Rect((int)rangeX, (int)rangeY, (int)rangeSizeX, (int)rangeSizeY);
        }
        return rect2;


    }

    /*
     * event X,Y 의 범위에 기초하여 사각형 원을 그려 zoom 하여 보여 주기 위함
    */
    private void drawBoxCursPor(Canvas pCanvas, float pEventX, float pEventY){

                 // (0,0) is the fields' starting value before any touch, so the cursor is hidden
                 // until a cell has been picked.
                 if(pEventX!=0||pEventY!=0) {
                     // The translucent red fill is drawn first, then the dashed 3 px red outline
                     // on top of it.
                     pCanvas.drawRect(getBoxCursorRect(pEventX, pEventY, true), _boxCursporPaint);
                     pCanvas.drawRect(getBoxCursorRect(pEventX, pEventY, true), _boxCursorPaintLine);
                 }


    }

    /**
     * @param pBlack 흑 백 알 쉬운 구분을 위함.
     * @param pTerritory 영토
     * @param pPaintAlpha 알파
     * @param pGegaStone 사석
     */
    private void drawStones(Canvas pCanvas, List<Point> pStones, boolean pBlack, boolean pTerritory, boolean pIsCoord, boolean pPaintAlpha, boolean pGegaStone) {
        if (pStones != null) {
            for (final Point stone : pStones) {
                drawStone(pCanvas, stone, pBlack, false,pTerritory, pIsCoord, pPaintAlpha, pGegaStone);
            }
        }
    }

    /**
     * @param pMark 특정 수 표시 ex 최근수
     */
    private void drawStone(Canvas pCanvas, Point pPoint, boolean pBlack, boolean pMark,  boolean pTerritory, boolean pIsCoord, boolean pPaintAlpha, boolean pGegaStone) {
        // Bitmap choice: pMark picks the marker ring; pGegaStone with pTerritory picks the X,
        // otherwise the stone; plain pTerritory picks the square, otherwise the stone. pPaintAlpha
        // picks the translucent paint, except for marker rings.
        final int x, y;

        if (pIsCoord) {
            x = pPoint.x;
            y = pPoint.y;
        } else {
            // pPoint is modified in place from a cell index to the top-left pixel of that cell.
            point2Coord(pPoint);
            x = pPoint.x;
            y = pPoint.y;
        }

        if (pMark) {
            pCanvas.drawBitmap(pBlack ? _blackStoneMarkerBitmap : _whiteStoneMarkerBitmap, x, y, _xferModePaintAtop);
        } else if (pGegaStone) {
            pCanvas.drawBitmap(pBlack ? pTerritory ? _blackDeadStoneBitmap : _blackStoneBitmap
                            : pTerritory ? _whiteDeadStoneBitmap : _whiteStoneBitmap,
                    x, y, pPaintAlpha ? _xferModePaintAtopAlpha : _xferModePaintAtop);
        } else {
            pCanvas.drawBitmap(pBlack ? pTerritory ? _blackTerritoryBitmap : _blackStoneBitmap
                            : pTerritory ? _whiteTerritoryBitmap : _whiteStoneBitmap,
                    x, y, pPaintAlpha ? _xferModePaintAtopAlpha : _xferModePaintAtop);
        }

    }

    /**
     * 포인터값과 포인터 크기의 비율
     */
    private void point2Coord(Point pPoint) {
        // For column 3, row 3, a cell of 56.84 and offsets (0, 60), the point becomes (170, 230):
        // 170.52 and 230.52, truncated.
        final float cellWidth = _activeCellWidth;
        pPoint.set((int)(pPoint.x*cellWidth+_activeXBoardOffset), (int)(pPoint.y*cellWidth+_activeYBoardOffset));
    }

    /**
     * 포인터 리스트 데이터를 포인터 크기의 비율 리스트로 전환
     */
    private List<Point> points2Coords(List<Point> pPoints) {
        // Converts every point of the given list in place and returns that same list.
        for (final Point point : pPoints) {
            point2Coord(point);
        }
        return pPoints;
    }

    /**
     * 화면 Lock
     */
    void lockScreen(boolean pLock, int pIsFirstGame) {
        // The lock is read on each onDown and onScroll. The game value decides which hint text a
        // blocked touch shows.
        _gestureListener._interactionLocked = pLock;
        _isFirstGame = pIsFirstGame;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        // Every event goes to the detector. Returning true keeps the whole gesture flowing to this
        // view.
        _gestureDetector.onTouchEvent(pEvent);
        if (pEvent.getAction() == MotionEvent.ACTION_UP) {
            _gestureListener.onUp();
        }
        return true;
    }


    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        final int desiredWidth = resolveSize(getSuggestedMinimumWidth(), pWidthMeasureSpec);
        // Height is the resolved width plus 5%, so a 1080 px width gives 1134 px.
        setMeasuredDimension(desiredWidth, (int)(desiredWidth+desiredWidth/100f*5));
    }
}
