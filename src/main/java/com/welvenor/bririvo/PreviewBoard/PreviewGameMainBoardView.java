package com.welvenor.bririvo.PreviewBoard;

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
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvenor.bririvo.R;
import com.welvenor.bririvo.Util.Generics;

import java.util.List;

/**
 * The main board on the main game screen
 */
public class PreviewGameMainBoardView
	extends SurfaceView
	implements SurfaceHolder.Callback
{


	final PreviewGameBaseActivity			_mainActivity;	//The main Activity that manipulates this class (preview or replay)

	final Toast				_tapHint;				//The hint prompted out to screen

	private final SurfaceHolder	_surfaceHolder;	//Draw something meaningful to board

	private final float 		_SHAPE_FACTOR 				= 100.0f;

	private final BoardGestureListener _gestureListener;		//For key and gestures event listeners
	private final GestureDetector		_gestureDetector;		//For key and gestures event listeners
	private Paint 			_xferModePaintSrc			//PorterDuff.Mode.SRC mode Paint
	= new Paint();
	private Paint  			_xferModePaintAtop			//PorterDuff.Mode.ATOP mode Paint
	= new Paint();
	private Paint  		    _xferModePaintAtopAlpha;			//PorterDuff.Mode.ATOP mode Paint
	private Paint 			_boxCursporPaint;			//Boxcursor's Paint drawer
	private Paint 			_numberPaint;	    		//Number's Paint drawer
	private Paint			_boardPaint; 						//Board's Paint drawer
	
	private Bitmap.Config _bitmapConfig
	= Bitmap.Config.ARGB_8888;
	
	boolean _isZoom=true;
	private Bitmap	_boardBitmap;						//Main board Bitmap
	private Bitmap	_blackStoneBitmap;					//Active Black stone Bitmap
	private Bitmap	_whiteStoneBitmap;					//Active White stone Bitmap
	private Bitmap	_blackStoneMarkerBitmap;			//Active Black stone's marker Bitmap
	private Bitmap	_whiteStoneMarkerBitmap;			//Active White stone's marker Bitmap
	private Bitmap	_blackTerritoryBitmap;			//Active Black stone's Territory Bitmap
	private Bitmap	_whiteTerritoryBitmap;			//Active White stone's Territory Bitmap
	private Bitmap	_blackDeadStoneBitmap;			//Active Black stone's dead stone's Bitmap
	private Bitmap	_whiteDeadStoneBitmap;			//Active White stone's dead stone's Bitmap
	int _boardWidth;
	int _boardHeight;
	int _boardSize;
	float _activeCellWidth;
	private float _cellWidthDIV2;				//CELL width divide by 2
	private int	_intCellWidth;
	private int	_intCellWidthDIV2;				//Int version of half the cell width
	int _activeXBoardOffset;
	int _activeYBoardOffset;
	private int	_activeIntCellWidth;				//Active Int cell width
	private int	_activeIntCellWidthDIV2; 	//Active Dividede by two cell width
	private int	_xBoardOffset;				//X offset in pixels from the left side
	private int	_yBoardOffset;

	//The main's Boards's markers
	private final List<Point>  _mainBoardMarkers = Generics.newArrayList();

	//The shape used to draw board grids
	private PathShape _gridShape;


	//The shape used to draw small circles denoting hoshi points and other main board markers need by gtp
	private PathShape _markersShape;
	
	final private int _blackStoneColor;
	final private int _whiteStoneColor;
	
	//template for textPos when drawing coordinate letters
	private  float[] _textPosUpper;

	//template for textPos when drawing coordinate letters
	private  float[] _textPosLower;

	//Real board measure depending on size. The real size would
	//never remain int because sometimes floating point value would
	//be used to draw. Board will never change size once it's created
	private float _realCellWidth;
	private float _realCellWidthDIV2;

	//Hint text message
	String _hintText;

	//Coordinates of last event X position in pixels
	float _eventX;

	//Coordinates of last event Y position in pixels
	float _eventY;

	//Cordinates used to draw info. fetched from cursors and gestures
	Point _infoPoint;


	/**
	 * Default Constructor
	 *
	 *@param pContext The main Activity that manipulates this class
	 *@param pAttrs   attributes as found in xml Layout
	 */
	@SuppressLint("NewApi")
	public PreviewGameMainBoardView(final Context pContext,
			final AttributeSet   pAttrs)
	{
		super(pContext, pAttrs);
		_xferModePaintSrc.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		_xferModePaintAtop.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		_xferModePaintAtopAlpha = new Paint(_xferModePaintAtop);
		_boxCursporPaint = new Paint(_xferModePaintSrc);
		//Configure and initialize Paints
		_numberPaint = new Paint(_xferModePaintAtop);
		_numberPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		_numberPaint.setTextAlign(Paint.Align.CENTER);
		_numberPaint.setStrokeWidth(8);
		_boardPaint = new Paint(_xferModePaintAtop);
		_bitmapConfig = Bitmap.Config.ARGB_8888;

		_isZoom = true;
		Point size   = new Point();
		int deprecatedMeasuredwidth = 0;
		int deprecatedMeasuredheight = 0;
		
		//init main Activity object
		_mainActivity = (PreviewGameBaseActivity)pContext;
		//register this view as the activity's main board
		_mainActivity.setMainBoardView(this);

		Resources   res = _mainActivity.mResources;
		
		WindowManager w = _mainActivity.getWindowManager();						     
		if(Build.VERSION.SDK_INT>=11) {								  
			w.getDefaultDisplay().getSize(size);						
			deprecatedMeasuredwidth = size.x;								
			deprecatedMeasuredheight = size.y;
		}
		else{															
			Display d = w.getDefaultDisplay();							
			deprecatedMeasuredwidth = d.getWidth();							
			deprecatedMeasuredheight = d.getHeight();						
		}
		// This is the display size, not the view's size, and it is copied to the activity as well.
		Measuredwidth =deprecatedMeasuredwidth;								
		Measuredheight =deprecatedMeasuredheight;
		_mainActivity.Measuredheight = Measuredheight;								
		_mainActivity.Measuredwidth = Measuredwidth;
		
		// A translucent copy of the SRC_ATOP paint, used when pPaintAlpha is set.
		_xferModePaintAtopAlpha.setAlpha(res.getInteger(R.integer.movingStoneAlphaTransperency));
		// Dashes are 5 px on and 5 px off, with the pattern starting 1 px in.
		DashPathEffect dpe=new DashPathEffect(new float[]{5,5},1);
		_boxCursporPaint.setStyle(Paint.Style.STROKE);
		_boxCursporPaint.setStrokeWidth(res.getInteger(R.integer.crossCursorStrokeWidth));
		_boxCursporPaint.setPathEffect(dpe);
		_boxCursporPaint.setColor(res.getColor(R.color.crossCursorColor));

		_boardPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(res,
				R.drawable.common_board),
				Shader.TileMode.MIRROR,
				Shader.TileMode.MIRROR));
		_boardPaint.setAlpha(190);

		
		//Init stone colors from resources
		_blackStoneColor 	= res.getColor(R.color.blackStoneColor);
		_whiteStoneColor 	= res.getColor(R.color.whiteStoneColor);

		//Construct tap hint but don't show it yet
		_tapHint = Toast.makeText(_mainActivity,
				res.getText(R.string.tapHintText),
				Toast.LENGTH_SHORT);

		_tapHint.setGravity(Gravity.TOP,0,0);


		//In order to change the Toast's text alignment, extract the Toast's View
		//and center its TextView
	       final View   view = _tapHint.getView();
	       // instanceof is false for null, so a toast without a view is left unchanged.
	       if (view instanceof LinearLayout)
	       {
	           final View   msgView = ((LinearLayout)view).getChildAt(0);
	           if (msgView != null  &&  msgView instanceof TextView)
	           {
	               ((TextView)msgView).setGravity(Gravity.CENTER_HORIZONTAL);
	           }
	       }
		_surfaceHolder = getHolder();
		_surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		_surfaceHolder.addCallback(this);

		_gestureListener = new BoardGestureListener();
		_gestureDetector = new GestureDetector(pContext, _gestureListener);
	}


	/**
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(final SurfaceHolder pHolder)
	{

	}


	/**
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(final SurfaceHolder pHolder)
	{

	}


	/**
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	@Override
	public synchronized void surfaceChanged(final SurfaceHolder pHolder,
			final int           pPixelFormat,
			final int           width,
			final int           height)
	{
		//Find if Portrait or landscape
		final boolean   landscape = width > height;

		//Must create a square
		final int   boardWidth = landscape  ?  height : width;

		PreviewGameBaseActivity   goActivity = _mainActivity;

		//If screen dimensions stayed the same, simply redraw the existing bitmap
		if (_boardBitmap!=null  &&  _boardWidth==boardWidth)
		{
			//Draw to the surface from the previous bitmap
			drawBoard2Surface();
		}
		//If this is the first time or app has come back from something else
		else if (_boardBitmap == null)
		{
			//Create the board Bitmap
			_boardBitmap  = Bitmap.createBitmap(width,height,_bitmapConfig);
			_boardWidth = width;
			_boardHeight = height;

			//Compute staring X and Y offsets of the square board
			if (landscape)
			{
				_yBoardOffset = 0;

				//Find starting X
				_xBoardOffset = (width - height) / 2;
			}

			//Portrait mode
			else
			{
				//Find starting Y
				_yBoardOffset = (height - width) / 2;
				_xBoardOffset =0;
			}

			// Reached only on the first surface, or after destroyBitmap or resetAllBitmap dropped
			// the bitmaps.
			goActivity.newGame();
		}
		else
		{
			// The square width changed while a bitmap exists; the bitmap size and offsets stay as
			// first computed.
			goActivity.drawMainBoard(true);
		}
	}
	
	/**
	 * Must run after surfaceChanged has set _boardWidth, _boardHeight and the offsets. It rebuilds
	 * every shape, label template and stone bitmap for pSize lines.
	 */
	public synchronized void initBoard(final int pSize)
	{
		//Store the board size
		_boardSize = pSize;

		//Real board measure depending on size. The real size would
		//never remain int because sometimes floating point value would
		//be used to draw. Board will never change size once it's created
		int realBoardWidth;
		if(_boardWidth>_boardHeight)
			realBoardWidth  = _boardHeight;
			else
			realBoardWidth  = _boardWidth;
		// Shapes are built at 100 times pixel size and resized down, which keeps fractional cell
		// widths. For a 1080 px board on 19 lines this gives 108000 units, a cell of 5684.2 units,
		// a real cell of 56.84 px and an int cell of 56 px.
		final float   boardWidth        = realBoardWidth * _SHAPE_FACTOR;
		final float   cellWidth         = boardWidth / pSize;
		final float   cellWidthDIV2     = cellWidth / 2.0f;

		//Same as above but used to be faster
		_realCellWidth                  = cellWidth / _SHAPE_FACTOR;
		_realCellWidthDIV2              = cellWidthDIV2 / _SHAPE_FACTOR;
		_intCellWidth                   = (int)_realCellWidth;
		_cellWidthDIV2                  = _realCellWidthDIV2;
		_intCellWidthDIV2               = (int)_realCellWidthDIV2;
		// The active cell width and offsets must be set before the markers are converted below,
		// because point2Coord reads these active fields.
		_activeCellWidth                = _realCellWidth;

		_activeXBoardOffset             = _xBoardOffset;
		_activeYBoardOffset             = _yBoardOffset;
		Resources     res               = _mainActivity.mResources;

		//Create a path to draw grids
		Path        path                = new Path();
		// Grid lines run between the first and last cell centers, so each line sits half a cell
		// inside the board edge.
		final float   endPoint          = boardWidth - cellWidthDIV2;

		//Create horizontal and vertical lines to indicate grids
		for (int j=0;  j<pSize;  j++)
		{
			final float     pos = cellWidthDIV2 + cellWidth * j;

			path.moveTo(cellWidthDIV2, pos);
			path.lineTo(endPoint, pos);
			path.moveTo(pos, cellWidthDIV2);
			path.lineTo(pos, endPoint);
		}

		final PathShape     gridShape = new PathShape(path,boardWidth,boardWidth);

		gridShape.resize(realBoardWidth, realBoardWidth);
		_gridShape = gridShape;
		//Markers (which could be circles, or Xs, etc.. )
		//are represented by a single PathShape. This way you're sure
		//all of them will be drawn the same color
		path = new Path();

		//Add markers circles
		final List<Point>   mainBoardMakers = _mainBoardMarkers;

		mainBoardMakers.clear();
		// points2Coords rewrites the returned Point objects in place into pixel positions that
		// already include the board offsets.
		mainBoardMakers.addAll(points2Coords(_mainActivity.getMainboardMarkers()));

		//Keep markers randius relative to cel grid
		final float   radius = (3600f / pSize);
		final float   startOffset = cellWidthDIV2 + 50;

		//Markers are already in pixel coordinates including the board offsets,
		//so remove the offsets to draw them relative to the grid shape
		final float xAdjustment = (float)_xBoardOffset * _SHAPE_FACTOR;
		final float yAdjustment = (float)_yBoardOffset * _SHAPE_FACTOR;

		for (final Point pt : mainBoardMakers)
		{
		   // Pixel positions are scaled back to shape units, the offsets are removed, and half a
		   // cell is added to land on the intersection. The extra 50 units become half a pixel
		   // after the resize.
		   final float     centerX = startOffset + pt.x * _SHAPE_FACTOR - xAdjustment;
		   final float     centerY = startOffset + pt.y * _SHAPE_FACTOR - yAdjustment;
		   path.addCircle(centerX, centerY, radius*2, Path.Direction.CW);
		}

		final PathShape     markShape = new PathShape(path,boardWidth,boardWidth);

		markShape.resize(realBoardWidth, realBoardWidth);
		_markersShape   = markShape;

		// Label positions are computed once per size. Each x lies a quarter cell right of a
		// vertical line. The upper row sits 3 px above the first grid line and the lower row 3 px
		// above the board's bottom edge, both relative to the translated canvas.
		final float[]  upperTextPos = _textPosUpper = new float[pSize*2];
		final float[]  lowerTextPos = _textPosLower = new float[pSize*2];

		//Create a template for textPos when drawing coordinate letters instead of
		//using drawText() for every single letter
		final float   textXPos = _realCellWidthDIV2 / 2.0f;
		final float   startPos = _realCellWidthDIV2 + textXPos;
		final float   cellDiff = _realCellWidth;
		final float   upperPos = _realCellWidthDIV2 - 3f;
		final float   lowerPos = realBoardWidth - 3;


		for (int  j=0,  m=0;  j<pSize;  j++,m+=2)
		{
			final float     pos = startPos + (float)j * cellDiff;

			lowerTextPos[m] = pos;
			upperTextPos[m] = pos;
			upperTextPos[m+1] = upperPos;
			lowerTextPos[m+1] = lowerPos;
		}

		//*** Precalculate bitmaps for stones ***

		_blackStoneBitmap = Bitmap.createBitmap(_intCellWidth,_intCellWidth,_bitmapConfig);

		final Canvas  canvas = new Canvas(_blackStoneBitmap);

		//preparing stone shape for painting
		
		final float   stoneSize   = boardWidth / 2.0f;
		// The stone radius is half a cell less a thirtieth of a cell, so the diameter is 14/15 of
		// a cell: about 26.5 px radius for a 56.84 px cell. This leaves a small gap between
		// neighbouring stones.
		final float   stoneOffset = stoneSize - (boardWidth) / 30.0f;

		path=new Path();
		path.addCircle(stoneSize, stoneSize, stoneOffset, Path.Direction.CW);
		final PathShape     stoneShape = new PathShape(path,boardWidth,boardWidth);

		stoneShape.resize(_realCellWidth, _realCellWidth);
		final Paint   stonePaint = new Paint(_xferModePaintSrc);

		stonePaint.setStyle(Paint.Style.FILL);
		stonePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// PathShape draws on a scaled canvas, so gradient coordinates are in the same unscaled
		// units as the circle. This places the highlight a third of the radius up and left of the
		// center.
		float positionX= stoneSize - stoneSize/3f;
		float positionY = stoneSize - stoneSize/3f;
		float zoffset = stoneSize/3f;
		
		//black stone Bitmap
		stonePaint.setShader(new RadialGradient(positionX, positionY,zoffset,
							res.getColor(R.color.blackStoneHighlightColor),
							_blackStoneColor,
							Shader.TileMode.CLAMP));

		stoneShape.draw(canvas,stonePaint);

		//white stone Bitmap
		_whiteStoneBitmap = Bitmap.createBitmap(_intCellWidth,_intCellWidth,_bitmapConfig);
		canvas.setBitmap(_whiteStoneBitmap);

		// The white gradient ends at the center offset by radius/√2 on both axes, which is the
		// point on the circle at 45° to the lower right.
		float posX = stoneSize+ (float)Math.sqrt((stoneSize*stoneSize)/2);
		float posY = stoneSize + (float)Math.sqrt((stoneSize*stoneSize)/2);
		stonePaint.setShader(new LinearGradient(positionX,
				  positionY,
				  posX,
				  posY,
				  _whiteStoneColor,
				  res.getColor(R.color.whiteStoneHighlightColor),
				  Shader.TileMode.CLAMP));
		stoneShape.draw(canvas,stonePaint);

		//White stone's marker Bitmap
		_whiteStoneMarkerBitmap = Bitmap.createBitmap(_intCellWidth,_intCellWidth,_bitmapConfig);
		canvas.setBitmap(_whiteStoneMarkerBitmap);

		path.rewind();
		path.addCircle(stoneSize, stoneSize, stoneOffset*0.7f, Path.Direction.CW);

		PathShape markerShape = new PathShape(path,boardWidth,boardWidth);

		markerShape.resize(_realCellWidth, _realCellWidth);

		stonePaint.setStyle(Paint.Style.STROKE);
		stonePaint.setStrokeWidth(stoneSize/9);
		// The shader is cleared so the rings use the paint's plain color. stonePaint still has the
		// default black color of its Paint copy, so the white-stone marker is a black ring; the
		// black-stone marker below gets a white ring.
		stonePaint.setShader(null);

		markerShape.draw(canvas,stonePaint);

		//Balck stone marker Bitmap
		_blackStoneMarkerBitmap = Bitmap.createBitmap(_intCellWidth,_intCellWidth,_bitmapConfig);

		canvas.setBitmap(_blackStoneMarkerBitmap);

		stonePaint.setColor(_whiteStoneColor);
		markerShape.draw(canvas,stonePaint);

		//White Dead stone Bitmap
		_whiteDeadStoneBitmap = Bitmap.createBitmap(_intCellWidth,_intCellWidth,_bitmapConfig);

		// stonePaint keeps the white color from the marker step, so the white dead-stone X is
		// drawn in the white stone color. The cross runs from 1/7 to 6/7 of the cell.
		canvas.setBitmap(_whiteDeadStoneBitmap);

		path.rewind();
		final float   start = boardWidth / 7.0f;
		final float   end   = boardWidth - start;

		//Create an 'X' by joining two lines using a common path
		path.moveTo(start, start);
		path.lineTo(end, end);
		path.moveTo(start, end);
		path.lineTo(end, start);


		final PathShape     denoteShape = new PathShape(path,boardWidth,boardWidth);

		denoteShape.resize(_realCellWidth, _realCellWidth);

		stonePaint.setStrokeWidth(boardWidth / 15f);
		stonePaint.setStrokeCap(Paint.Cap.ROUND);

		denoteShape.draw(canvas,stonePaint);

		//Black Dead stone Bitmap
		_blackDeadStoneBitmap = Bitmap.createBitmap(_intCellWidth,_intCellWidth,_bitmapConfig);

		canvas.setBitmap(_blackDeadStoneBitmap);

		stonePaint.setColor(_blackStoneColor);
		stonePaint.setStrokeWidth(boardWidth / 30f);

		denoteShape.draw(canvas,stonePaint);

		//White Territory stone Bitmap
		_whiteTerritoryBitmap = Bitmap.createBitmap(_intCellWidth,_intCellWidth,_bitmapConfig);
		canvas.setBitmap(_whiteTerritoryBitmap);
		stonePaint.setColor(_whiteStoneColor);

		path.rewind();
		// The territory mark is a filled square covering the middle third of the cell.
		final float     polygoneStart = boardWidth/3.0f;
		final float     polygoneEnd = boardWidth-polygoneStart;
		path.addRect(polygoneStart, polygoneStart, polygoneEnd, polygoneEnd,Path.Direction.CW);

		stonePaint.setStyle(Paint.Style.FILL);

		final PathShape     depictShape = new PathShape(path,boardWidth,boardWidth);

		depictShape.resize(_realCellWidth, _realCellWidth);
		stonePaint.setStrokeWidth(boardWidth/15f);
		stonePaint.setStrokeCap(Paint.Cap.ROUND);

		depictShape.draw(canvas,stonePaint);

		//Black Territory stone Bitmap
		_blackTerritoryBitmap = Bitmap.createBitmap(_intCellWidth,_intCellWidth,_bitmapConfig);

		canvas.setBitmap(_blackTerritoryBitmap);

		stonePaint.setColor(_blackStoneColor);
		stonePaint.setStrokeWidth(boardWidth / 30f);

		depictShape.draw(canvas,stonePaint);
	}


	/**
	 * Releases the paints, bitmaps and shapes used by the board
	 */
	public void destroyBitmap()
	{

		//Get rid of the Paint
		_xferModePaintSrc	= null;
		_xferModePaintAtop		= null;
		_xferModePaintAtopAlpha = null;
		_boxCursporPaint		= null;
		_boardPaint				= null;
		_bitmapConfig = null;
		//Recycle all the Bitmaps and get rid of them
		if (_boardBitmap != null)
		{
			_boardBitmap.recycle();
		}
		if (_blackStoneBitmap != null)
		{
			_blackStoneBitmap.recycle();
		}
		if (_whiteStoneBitmap != null)
		{
			_whiteStoneBitmap.recycle();
		}
		if (_blackStoneMarkerBitmap != null)
		{
			_blackStoneMarkerBitmap.recycle();
		}
		if (_whiteStoneMarkerBitmap != null)
		{
			_whiteStoneMarkerBitmap.recycle();
		}
		if (_blackTerritoryBitmap != null)
		{
			_blackTerritoryBitmap.recycle();
		}
		if (_whiteTerritoryBitmap != null)
		{
			_whiteTerritoryBitmap.recycle();
		}
		if (_blackDeadStoneBitmap != null)
		{
			_blackDeadStoneBitmap.recycle();
		}
		if (_whiteDeadStoneBitmap != null)
		{
			_whiteDeadStoneBitmap.recycle();
		}
		// Recycled bitmaps are also nulled, so the next surfaceChanged takes the first-time branch
		// instead of reusing a recycled bitmap.
		_boardBitmap 				 = null;
		_blackStoneBitmap 		 = null;
		_whiteStoneBitmap 		 = null;
		_blackStoneMarkerBitmap = null;
		_whiteStoneMarkerBitmap = null;
		_blackTerritoryBitmap	 = null;
		_whiteTerritoryBitmap	 = null;
		_blackDeadStoneBitmap 	 = null;
		_whiteDeadStoneBitmap 	 = null;
		//Paths
				_gridShape			 = null;
				_markersShape			 = null;
	}
	
	/**
	 * Redraws the board, repositions all stones, draws move info, and forces to redraw
	 *  screen.
	 *
	 *@param	pBLstones	   List of black stones
	 *@param	pWLstones	   List of white stones
	 *@param	pHistoryMoves History of move sequences
	 */
	public synchronized void drawBoard(final List<Point>   pBLstones,
								final List<Point>   pWLstones,
								final List<Point>   pHistoryMoves,
								final int           pMoveHistoryOffset,
								final boolean       pMarkBlack)
	{
		//*** Cache some variables used later ***
		final Bitmap	boardBitmap		= _boardBitmap;
		final int   	boardWidth 		= _boardWidth;
		final int   	size		 	= _boardSize;
		final float 	cellWidth 		= _realCellWidth;
		final float 	cellWidthHalf 	= _realCellWidthDIV2;
		final Resources resources 		= _mainActivity.mResources;


 		//*** Cleaning up previous stuff ***

		final Paint     tempPaint = new Paint(_xferModePaintSrc);

		tempPaint.setColor(resources.getColor(R.color.boardColor));

		final Canvas    boardCanvas = new Canvas(boardBitmap);

		final int boardHeight = _boardHeight;

		//Whole Bitmap
		boardCanvas.drawRect(0, 0, boardWidth, boardHeight,
				 			tempPaint);

		//Draw Board image
		boardCanvas.drawRect(0, 0, boardWidth, boardHeight,
							 _boardPaint);

		tempPaint.setStyle(Paint.Style.STROKE);
		tempPaint.setStrokeWidth(0f);
		tempPaint.setColor(resources.getColor(R.color.boardLineColor));
		//Top border line
		boardCanvas.drawLine(0, 0, boardWidth, 0, tempPaint);
		//Now draw real game

		final int 	xOffset = _activeXBoardOffset = _xBoardOffset;
		final int 	yOffset = _activeYBoardOffset = _yBoardOffset;


		_activeCellWidth		= _realCellWidth;

		final int 	intCellWidth		= _intCellWidth;
		final int 	intCellWidthDIV2 = _intCellWidthDIV2;
		final float cellWidthDiv2	= _cellWidthDIV2;

		// Grid, markers and labels use board-relative coordinates, so the canvas is shifted by the
		// offsets. It is shifted back before stones are drawn because point2Coord already adds the
		// offsets.
		boardCanvas.translate(xOffset, yOffset);

		_activeIntCellWidth		= intCellWidth;
		_activeIntCellWidthDIV2		= intCellWidthDIV2;

		// Each full redraw resets the gesture state, clearing the last point and position.
		_gestureListener.reset(_activeCellWidth);

		_gridShape.draw(boardCanvas,tempPaint);
		
		tempPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		tempPaint.setStyle(Paint.Style.FILL);

		_markersShape.draw(boardCanvas,tempPaint);

		tempPaint.setTextAlign(Paint.Align.CENTER);

		tempPaint.setTextSize(cellWidthHalf-2);
		//upper index of the letters array
		int intSize = size-1;
		//find position of text
		float positionX = cellWidthHalf/2.0f;
		float textXPos = cellWidthHalf+positionX;
		float lowerXPos = boardHeight-positionX;
		if(boardWidth<=boardHeight)
			lowerXPos  = boardWidth - positionX;
		// Row labels count down from the board size at the top to 1 at the bottom, with the
		// baseline three quarters of a cell into each row. The right-hand column skips the bottom
		// row.
		for (int i=0 ; i<size;  i++) 
		{
			float lowerYPosition = textXPos+ i*cellWidth;
			//yPosiotn used in draw text 
			String num = String.valueOf(size - i);
			//draw vertical numbers on the left and right side
			boardCanvas.drawText(num,positionX, lowerYPosition,tempPaint);
			if(i < intSize)
				boardCanvas.drawText(num,lowerXPos, lowerYPosition,tempPaint);
		}
			
		// The letters array must hold at least _boardSize characters. The upper row draws one
		// letter fewer than the lower row.
		char[] arr = _mainActivity.getPositionLettersChars();
		//draw upper horizontal coordinate letters
		boardCanvas.drawPosText(arr, 0, intSize, _textPosUpper, tempPaint);
		//draw lower horizontal coordinate letters
		boardCanvas.drawPosText(arr, 0, size, _textPosLower, tempPaint);

		//restore canvas offset
		boardCanvas.translate(-xOffset, -yOffset);
		//*** Draw main stones ***

		drawStones(boardCanvas,pBLstones,true,false,false,false,false);
		drawStones(boardCanvas,pWLstones,false,false,false,false,false);

		//*** Draw a Marker denoting the last move ***
		if(pHistoryMoves!=null)
		{	
			//number of moves to consider
			final int   size1 = pHistoryMoves.size() - pMoveHistoryOffset;
			//abort when there are no moves
			if (size1 > 0)
			{
				final Point   lastMovePt = pHistoryMoves.get(size1-1);
	
				if (lastMovePt != null)
				{
					// The Point is copied because drawStone converts it in place, which would
					// otherwise alter the history list.
					drawStone(boardCanvas,new Point(lastMovePt),pMarkBlack,true,false,false,false,false);
				}
	
				//*** Show also the two previous moves in numbers ***
				final Paint paint = _numberPaint;
	
				// The text size is two thirds of a cell, about 37.9 px for a 56.84 px cell.
				paint.setTextSize(cellWidthDiv2 / 3f + cellWidthDiv2);
	
				//Instead of calculating every time text position numbers, precompute it once
				//before beginning loop
				final Paint.FontMetrics   fontMetrics = paint.getFontMetrics();
				// This is the midpoint of ascent and descent, normally negative, which lifts the
				// baseline above the cell's bottom edge.
				final int         textPosY   = (int)((fontMetrics.ascent + fontMetrics.descent) / 2f);
	
				boolean   isBlack   = !pMarkBlack;
				int       whichMove = size1;
				int       movCount  = 1;
				final int         blackColor = _blackStoneColor;
				final int     whiteColor = _whiteStoneColor;
	
				// Up to two earlier moves are numbered, never more than size1 - 1. With size1 =
				// 10, the mark goes on index 9 and the numbers 9 and 8 go on indexes 8 and 7. The
				// first number takes the color pMarkBlack selects and the second the other color.
				while (movCount <= 2  &&  movCount < size1)
				{
					if (isBlack == false)
					{
						isBlack = true;
					}
					else
					{
						isBlack = false;
					}
	
					int         moveNumber = --whichMove;
					final Point   pt        = pHistoryMoves.get(moveNumber - 1);
	
					if (pt != null)
					{
						final Point   coordPt = new Point(pt);
	
						point2Coord(coordPt);
						// Text is placed at the horizontal middle of the cell using the
						// center-aligned paint. Only the last two digits are shown, so move 105
						// prints as 5.
						coordPt.offset(intCellWidthDIV2, intCellWidth + textPosY);
	
						paint.setColor(isBlack  ?  blackColor  :  whiteColor);
	
						//What if the moveNumber is very large? Print only last two values
						//meaning mod move number by 100 to prevent clutter!!
						boardCanvas.drawText(String.valueOf(moveNumber % 100), coordPt.x, coordPt.y, paint);
					}
	
					movCount++;
				}
			}
		}
		drawBoard2Surface();
	}


	/**
	 * Draw territory markers for both colors
	 *
	 *@param    pBLstones	   List of black stones
	 *@param	pWLstones	   List of white stones
	 *@param    pIsCoord Are points coordinates?
	 */
	public void drawTerritory(final List<Point>   pBLstones,
					 final List<Point>   pWLstones,
					 final boolean       pIsCoord)
	{
		// These helpers draw only into the board bitmap. Nothing reaches the screen until
		// drawBoard2Surface runs.
		final Canvas  canvas = new Canvas(_boardBitmap);

		drawStones(canvas,pBLstones,true,true,pIsCoord,false,false);
		drawStones(canvas,pWLstones,false,true,pIsCoord,false,false);
	}
	
	/**
	 * Draw Gega stone with different styles in 계가 moves
	 *
	 *@param  pBLstones	   List of black stones
	 *@param  pIsCoord Are points coordinates?
	 */
	void drawBlackGegaTerritory(final List<Point>   pBLstones,
							 	final boolean       pIsCoord)
	{
		final Canvas  canvas = new Canvas(_boardBitmap);
	
		drawStones(canvas,pBLstones,false,true,pIsCoord,false,true);
	}

	/**
	 * Draw Gega stone with different styles in 계가 moves
	 *
	 *@param	pWLstones		   List of white stones
	 *@param    pIsCoord Are points coordinates?
	 */
	void drawWhiteGegaTerritory(final List<Point>   pWLstones,
								final boolean       pIsCoord)
	{
	    final Canvas  canvas = new Canvas(_boardBitmap);
	
	    drawStones(canvas,pWLstones,true,true,pIsCoord,false,true);
	}
	
	/**
	 * Draw all dead stones on the mainboard.
	 *
	 *@param	pBLstones			   List of black stones
	 *@param	pWLstones			   List of white stones
	 */
	public void drawDeadStones(final List<Point>   pBLstones,
						final List<Point>   pWLstones)
	{
		final Canvas  canvas = new Canvas(_boardBitmap);

		drawStones(canvas,pBLstones,true,false,false,true,false);
		drawStones(canvas,pWLstones,false,false,false,true,false);
	}
	
	/**
	 * Draw  black dead stones on the mainboard.
	 *
	 *@param    pBLstones			   List of black stones
	 */
	void drawBlackDeadStones(final List<Point>   pBLstones)
    {
	    final Canvas  canvas = new Canvas(_boardBitmap);
	
	    drawStones(canvas,pBLstones,true,false,false,true,false);
    }

	/**
	 * Draw white dead stones on the mainboard.
	 *
	 *@param	pWLstones			   List of white stones
	 */
	void drawWhiteDeadStones(final List<Point>   pWLstones)
	{
		final Canvas  canvas = new Canvas(_boardBitmap);

		drawStones(canvas,pWLstones,false,false,false,true,false);
	}

	/**
	 * Simply draw the bitmap to the surface Canvas once all stones and other objects
	 * have been prepared
	 */
	public void drawBoard2Surface()
	{
		final SurfaceHolder   surfaceHolder = _surfaceHolder;
		// lockCanvas returns null while the surface is unavailable. The frame is then skipped, and
		// the bitmap keeps it for a later redraw.
		final Canvas          canvas = surfaceHolder.lockCanvas();

		//Draw only if the surface's canvas is available
		if (canvas != null)
		{
			// The bitmap is the size of the first surface and is drawn at 0,0 with SRC, replacing
			// the surface content.
			canvas.drawBitmap(_boardBitmap,0f, 0f,_xferModePaintSrc);
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	//커서 케릭터 구현_좌표 설정
	private Rect getBoxCursorRect(final float    pEventX,
								  final float    pEventY,
								  final boolean  pHorizontal)
	{
		//Draw Cursor
		if (pHorizontal)
		{
			// The cursor box extends two and a half cells on each side of the event, making it 5
			// cells wide: about 284 px for a 56.84 px cell.
			final float   mX = pEventX-(_realCellWidth*2+_realCellWidthDIV2);
			final float   mY = pEventY-(_realCellWidth*2+_realCellWidthDIV2);
			final float   pX = pEventX+(_realCellWidth*2+_realCellWidthDIV2);
			final float   pY = pEventY+(_realCellWidth*2+_realCellWidthDIV2);

			return new Rect((int)mX, (int)mY, (int)pX, (int) pY);
		}

		//Draw Cursor
				final float   mX = pEventX-(_realCellWidth*2+_realCellWidthDIV2);
				final float   mY = pEventY-(_realCellWidth*2+_realCellWidthDIV2);
				final float   pX = pEventX+(_realCellWidth*2+_realCellWidthDIV2);
				final float   pY = pEventY+(_realCellWidth*2+_realCellWidthDIV2);

				return new Rect((int)mX, (int)mY, (int)pX, (int) pY);
	}


	/**
	 * Draw the Cross-hair (or "box") cursor
	 *
	 *@param	pCanvas     The the canvas to draw the Cursor on
	 *@param	pEventX
	 *@param	pEventY
	 */
	private void drawBoxCursPor(final Canvas  pCanvas,
					  	  final float   pEventX,
					  	  final float   pEventY)
	{
		// An event at (0,0) is treated as having no cursor position.
		if (pEventX != 0  ||  pEventY != 0)
		{
			pCanvas.drawRect(getBoxCursorRect(pEventX,pEventY,true),_boxCursporPaint);
		}
	}
	
	/**
	 * Draw a series of stones.
	 *
	 *@param	pCanvas    	 	  Canvas to draw to
	 *@param	pStones   			  List of stones
	 *@param	pBlack		  Draw them as Black stones ?
	 *@param	pTerritory	  Draw them as territory stones ?
	 *@param	pIsCoord	  Are the points coordinates ?
	 */
	private void drawStones(final Canvas    pCanvas,
							final List<Point>   pStones,
							final boolean       pBlack,
							final boolean       pTerritory,
							final boolean       pIsCoord,
							final boolean       pPaintAlpha,
							final boolean       pGegaStone)
	{
		if (pStones != null)
		{
			// When pIsCoord is false, each Point in the caller's list is converted to pixels in
			// place. Drawing the same list that way a second time would convert it twice.
			for (final Point pt : pStones)
			{
				drawStone(pCanvas, pt, pBlack, false, pTerritory, pIsCoord, pPaintAlpha, pGegaStone);
			}
		}
	}
	
	/**
	 * Draw one Stone to the current Canvas?
	 *
	 *@param	pCanvas   Canvas to draw stone to?
	 *@param	pPoint    The stone coordinate
	 *@param	pBlack		  Draw them as Black stones ?
	 *@param	pMark     Should we mark (denote) this stone ?
	 *@param	pTerritory	  Draw them as territory stones ?
	 *@param	pIsCoord  Are the points coordinates ?
	 */
	private void drawStone(final Canvas    pCanvas,
						   final Point     pPoint,
						   final boolean   pBlack,
						   final boolean   pMark,
						   final boolean   pTerritory,
						   final boolean   pIsCoord,
						   final boolean   pPaintAlpha,
						   final boolean   pGegaStone)
	{
		//Must make sure stone points are coordinates, not cursor points
		if (pIsCoord == false)
		{
			//draw stone positon wiht grid width(size)
			point2Coord(pPoint);
		}

		final int   x = pPoint.x;
		final int   y = pPoint.y;
		
		if (pMark)
		{
			// SRC_ATOP keeps the board bitmap's alpha, so stones show only where the board is
			// already painted.
			pCanvas.drawBitmap((pBlack  ?  _blackStoneMarkerBitmap  :  _whiteStoneMarkerBitmap),
								x,
								y,
								_xferModePaintAtop);
		}
		//marking gega stones with style
		else if(pGegaStone)
		{
			// With pGegaStone, pTerritory picks the X dead-stone bitmaps instead of the territory
			// squares.
			pCanvas.drawBitmap(pBlack  ?
							  (pTerritory  ?  _blackDeadStoneBitmap  : _blackStoneBitmap) :
							  (pTerritory  ?  _whiteDeadStoneBitmap  : _whiteStoneBitmap),
							  				  x,
							  				  y,
							  				  pPaintAlpha  ?  _xferModePaintAtopAlpha  :  _xferModePaintAtop);
		}
		else
		{
			pCanvas.drawBitmap(pBlack  ?
							  (pTerritory  ?  _blackTerritoryBitmap  : _blackStoneBitmap) :
							  (pTerritory  ?  _whiteTerritoryBitmap  : _whiteStoneBitmap),
							  				  x,
							  				  y,
							  				  pPaintAlpha  ?  _xferModePaintAtopAlpha  :  _xferModePaintAtop);
		}
	}
	
	/**
	 * Transform internal Point coordinates to pixel coordinates
	 *
	 *@param	pPoint    Point to transform to screen coordinates
	 */
	private void point2Coord(final Point    pPoint)
	{
		final float   cellWidth = _activeCellWidth;

		// Converts grid indices to the top-left pixel of the cell, not its center. Grid lines sit
		// half a cell in, so a cell-sized stone bitmap drawn here is centered on the intersection.
		// The Point is changed in place and fractions are truncated: with a 56.84 px cell and a y
		// offset of 27, (3,3) becomes (170,197).
		pPoint.set((int)(pPoint.x * cellWidth + _activeXBoardOffset),
		           (int)(pPoint.y * cellWidth + _activeYBoardOffset));
	}

	/**
	 * Convenience method to transform a list of points to pixel coordinates
	 *
	 *@param	pPoints    List of points
	 *
	 *@return   Screen coordinates
	 *@see		#point2Coord(Point)
	 */
	private List<Point> points2Coords(final List<Point>   pPoints)
	{
		for (final Point pt : pPoints)
		{
			point2Coord(pt);
		}

		return pPoints;
	}
	
	/**
	 * Some Activity may prevent the view from changing the UI. Every
	 * interation point on the view must lock itself
	 *
	 * @param pLock	true to lock the view, false to unlock
	 * @param isFirstGame selects the hint shown while the view is locked
	 */
	public void lockScreen(final boolean pLock, final int isFirstGame)
	 {
		  //tell the Listener to ignore all interaction
		  _gestureListener._interactionLocked = pLock;
		  _isFirstGame = isFirstGame;
	}
	 int _isFirstGame;
	/**
	 * Internal class to know if an action (tap, touch, or press)
	 * represents a valid position on the board
	 */
	private final class BoardGestureListener
		extends GestureDetector.SimpleOnGestureListener
	{

		//***************************** Constants ***************************

		//To change hint text display time for debug purposes simply
		//change the value below (2 seconds default)
		static final int   _HINT_DISPLAY_TIME_MILLIS = 2000;

		//***************************** Variables ***************************

		//Whenever user presses the screen some action must be taken
		//This variable is used to tell the Listener to ignore
		//everything and return (when other code is manipulating the board)
		boolean   _interactionLocked;

		//Half a cellWidth
		float		_cellWidthDIV2;

		//The last time we displayed the hint
		long      _lastHintDisplayTime;

		//The last X position
		float		_lastX;

	    //The last Y position
		float		_lastY;

		//The last point
		Point   _lastPoint;

		//Did we receive a tap event
		boolean   _wasTapUp;

		//Three halves of a cellWidth
		float		_cellWidthDIV3;

		//Did the position change from last event?
		boolean   _stonePositionChanged;



		/**
		 * Constructor
		 */
		BoardGestureListener()
		{
		}


		/**
		 * reset the old values
		 */
		void reset(final float        pCellWidth)
		{
			_cellWidthDIV2 = pCellWidth / 2f;
			_cellWidthDIV3 = _cellWidthDIV2 * 3;
			// Places the last position just over a cell before the board origin, so any down event
			// on the board counts as leaving the last cell.
			_lastX  = _lastY  = -pCellWidth - 1f;
			_lastPoint        = null;
			_stonePositionChanged  = false;
		}


		/**
		 * Show (display) a hint, specifying the hint text
		 */
		void showHint(final String pHintText)
		{
			//ensure the hint is shown at most once per display time
			final long   curTime = System.currentTimeMillis();

			// A new hint shows only if 2000 ms have passed since the last one. The first call
			// always shows because the stored time starts at 0.
			if ((curTime - _HINT_DISPLAY_TIME_MILLIS) >= _lastHintDisplayTime)
			{
				_hintText = pHintText;
				_tapHint.setText(_hintText);
				_tapHint.show();
				_lastHintDisplayTime = curTime;
			}
		}

		/* Returns false if no other Listeners can receive this event */
		@Override
		public boolean onScroll(final MotionEvent    pE1,
								 final MotionEvent pE2,
								 final float       pX,
								 final float       pY)
		{
			if (_interactionLocked)
			{

				// Each lock state from 1 to 8 has its own hint. Any other value shows none, but
				// the gesture is still consumed.
				if(_isFirstGame==1)
				{
					showHint("더이상 둘 수 없습니다.");
				}
				else if(_isFirstGame==2)
				{
					showHint("계가 모드입니다. 바둑을 둘 수 없습니다.");
				}
				else if(_isFirstGame==3)
				{
					showHint("계가를 신청하셨습니다. 게임을 저장하시고 Send버튼을 눌러주세요");
				}
				else if(_isFirstGame==4)
				{
					showHint("D-Stone 버튼을 눌러주세요");
				}

				else if(_isFirstGame==5)
				{
					showHint("사석지정이 올바르면 Score 버튼을 누르세요 만일 사석지정이 틀리면 D-Stone버튼을 누르세요");
				}
				else if(_isFirstGame==6)
				{
					showHint("계산이 되었습니다. send버튼을 눌러 결과를 보내세요");
				}
				else if(_isFirstGame==7)
				{
					showHint("Score 버튼을 눌러주세요");
				}
				else if(_isFirstGame==8)
				{
					showHint("불계선언 상태입니다. Send버튼을 눌러주세요");
				}

				return true;
			}

			return true;
		}



		/**
		 * Called when the user lifts the finger from the board
		 */
		void onUp()
		{
			//Do nothing if Screen is locked
			if (!_interactionLocked)
			{
				_wasTapUp = false;
			}
		}


		/* Return false to continue getting motion events */
		@Override
		public boolean onDown(final MotionEvent   pMotionEvent)
		{

			//Only show a hint if Screen is locked
			if (_interactionLocked)
			{
				// Same state-to-hint mapping as in onScroll.
				if(_isFirstGame==1)
				{
					showHint("더이상 둘 수 없습니다.");
				}
				else if(_isFirstGame==2)
				{
					showHint("계가 모드입니다. 바둑을 둘 수 없습니다.");
				}
				else if(_isFirstGame==3)
				{
					showHint("계가를 신청하셨습니다. 게임을 저장하시고 Send버튼을 눌러주세요");
				}
				else if(_isFirstGame==4)
				{
					showHint("D-Stone 버튼을 눌러주세요");
				}

				else if(_isFirstGame==5)
				{
					showHint("사석지정이 올바르면 Score 버튼을 누르세요 만일 사석지정이 틀리면 D-Stone버튼을 누르세요");
				}
				else if(_isFirstGame==6)
				{
					showHint("계산이 되었습니다. send버튼을 눌러 결과를 보내세요");
				}
				else if(_isFirstGame==7)
				{
					showHint("Score 버튼을 눌러주세요");
				}
				else if(_isFirstGame==8)
				{
					showHint("불계선언 상태입니다. Send버튼을 눌러주세요");
				}

				//return true so that the following gesture events are still delivered
				return true;
			}

			else
			{

				_stonePositionChanged = false;

				//find the cell under the event and snap to its center
				final float   realCellWidth     = _realCellWidth;
				final float   cellWidthDIV2     = _realCellWidthDIV2;
				final int   	xOffset 		= _activeXBoardOffset;
				final int   	yOffset 		= _activeYBoardOffset;
				
				final float eventX = pMotionEvent.getX() - xOffset;
				final float eventY = pMotionEvent.getY() - yOffset;
				
				for(int i= 0 ; i <19; i++)
				{
					float startXOffset = i*realCellWidth + xOffset;
					float endXoffset = (i+1)*realCellWidth + xOffset;
					// The start edge is exclusive and the end edge inclusive, so a touch exactly
					// on a boundary belongs to the left or upper cell. Only cells 0 to 18 are
					// scanned; a touch outside them leaves _eventX or _eventY at its previous
					// value. With no offset and a 56.84 px cell, x = 100 falls in cell 1 and snaps
					// to 85.26.
					if(startXOffset < pMotionEvent.getX() && pMotionEvent.getX() <= endXoffset )
						{
							_eventX = startXOffset+cellWidthDIV2;
						}
					float startYOffset = i*realCellWidth + yOffset;
					float endYOffset = (i+1)*realCellWidth + yOffset;
					if (startYOffset < pMotionEvent.getY() && pMotionEvent.getY() <= endYOffset)
					{
						_eventY = startYOffset+cellWidthDIV2;
					}
				}
					
				final float cellWidth0 = _activeCellWidth;
				final float eventX0 = _lastX;

				
				final float eventY0 = _lastY;
				
				//redraw only if the event left the last cell
				if(eventX< eventX0 || eventX >eventX0 +cellWidth0  || eventY< eventY0 || eventY > eventY0 +cellWidth0)
				{
					_mainActivity.drawMainBoard(false);//draw cursor 
				}
			}			

			return true;
		}

		@Override
		public void onLongPress(final MotionEvent     pMotionEvent)
		{
			//do nothing
		}
	}

	int Measuredwidth = 0;
	
	int Measuredheight = 0;
	
@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Height is width plus 5 percent, truncated: 1080 becomes 1134. The board uses the shorter
		// side, so the square spans the full width and sits 27 px down.
		int h = (int)(w + (w / 100.0f) * 5.0f);
        setMeasuredDimension(w, h);
    }

	public void resetAllBitmap(){

		// References are dropped without recycling, so the next surfaceChanged rebuilds the board
		// through newGame.
		_boardBitmap 				 = null;
		_blackStoneBitmap 		 = null;
		_whiteStoneBitmap 		 = null;
		_blackStoneMarkerBitmap = null;
		_whiteStoneMarkerBitmap = null;
		_blackTerritoryBitmap	 = null;
		_whiteTerritoryBitmap	 = null;
		_blackDeadStoneBitmap 	 = null;
		_whiteDeadStoneBitmap 	 = null;
		//Paths
				_gridShape			 = null;
				_markersShape			 = null;
	}

	
}
