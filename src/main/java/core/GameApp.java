/*
 * Loads and holds the game's assets. loadAssets queues menu skins, a texture atlas, sounds and 84
 * tiled levels on an AssetManager, blocks until all of them load, then builds grouped holders that
 * expose them as fields. The string table is instead read straight from an XML file and takes its
 * language from SaveState. instance gives each thread its own GameApp, so assets loaded on one
 * thread are not reachable through instance on another. dispose releases everything the manager
 * loaded.
 */
package core;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.maps.tiled.BaseTmxMapLoader;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.XmlReader;

public class GameApp implements Disposable, AssetErrorListener
{
    private static final String TAG = "GameApp";

    /**
     * One lazily created GameApp per thread, not one per process.
     */
    private static final ThreadLocal<GameApp> CURRENT = new ThreadLocal<>();

    private AssetManager manager;

    public MenuAssets skins;
    public StringTable strings;
    public SoundAssets sounds;
    public AtlasAssets pieces;
    public LevelAssets levels;

    public static GameApp instance() {
        // The first call on a thread creates a GameApp whose asset fields stay null until
        // loadAssets runs.
        if (CURRENT.get() == null) CURRENT.set(new GameApp());
        return CURRENT.get();
    }

    public void loadAssets(AssetManager manager) {
        this.manager = manager;
        // Load failures go to error, which logs them.
        manager.setErrorListener(this);

        manager.load("drawable/menu/menu.json", Skin.class);
        manager.load("drawable/menu_info/menu_info.json", Skin.class);
        manager.load("drawable/pecas/chaves.atlas", TextureAtlas.class);
        manager.load("sounds/btn.ogg", Sound.class);
        manager.load("sounds/lamp.ogg", Sound.class);
        manager.load("sounds/ganhou.ogg", Sound.class);
        manager.load("sounds/perdeu.ogg", Sound.class);
        manager.load("sounds/estouro.ogg", Sound.class);
        manager.load("sounds/chave fechada.ogg", Sound.class);
        manager.load("sounds/chave aberta.ogg", Sound.class);

        // Must be set before any TiledMap is queued so the levels load through TmxMapLoader.
        manager.setLoader(TiledMap.class, new TmxMapLoader(new InternalFileHandleResolver()));
        BaseTmxMapLoader.Parameters params = new TmxMapLoader.Parameters();
        // Linear filtering for both magnification and minification of level textures.
        params.textureMagFilter = params.textureMinFilter = Texture.TextureFilter.Linear;

        // Indices 0 to 83 give zero-padded names; for example, 5 becomes Levels/level-05.tmx. 83
        // is also the highest level SaveState allows.
        for (int i = 0; i < 84; i++)
            manager.load("Levels/level-%02d.tmx".formatted(i), TiledMap.class, params);

        // Blocks the calling thread; the holder constructors below call get and need every asset
        // already loaded.
        manager.finishLoading();

        skins = new MenuAssets(manager);
        strings = new StringTable();
        sounds = new SoundAssets(manager);
        pieces = new AtlasAssets(manager);
        levels = new LevelAssets(manager);
    }

    @Override
    public void dispose() {
        // Unloads and disposes every asset the manager holds.
        manager.dispose();
    }

    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
        Gdx.app.error(TAG, "Couldn't load asset '%s'".formatted(asset.fileName), throwable);
    }

    public static class MenuAssets
    {
        public Skin scene;
        public Skin elements;

        MenuAssets(AssetManager manager)
        {
            scene = manager.get("drawable/menu/menu.json");
            elements = manager.get("drawable/menu_info/menu_info.json");
        }
    }

    public static class StringTable
    {
        private XmlReader.Element table;

        StringTable()
        {
            try {
                // On a parse failure, the exception is printed and table stays null.
                table = new XmlReader().parse(Gdx.files.internal("values/string.xml"));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public XmlReader.Element getTable()
        {
            // language 0 selects the pt_BR child of the parsed root, and 1 selects the en_US
            // child.
            return table.getChildByName(LocaleCodes.CODES[SaveState.get().language]);
        }
    }

    public static class SoundAssets
    {
        public final Sound keyOpen;
        public final Sound keyClosed;
        public final Sound blast;
        public final Sound win;
        public final Sound lose;
        public final Sound click;
        public final Sound lamp;

        SoundAssets(AssetManager manager)
        {
            keyOpen = manager.get("sounds/chave aberta.ogg", Sound.class);
            keyClosed = manager.get("sounds/chave fechada.ogg", Sound.class);
            blast = manager.get("sounds/estouro.ogg", Sound.class);
            win = manager.get("sounds/ganhou.ogg", Sound.class);
            lose = manager.get("sounds/perdeu.ogg", Sound.class);
            click = manager.get("sounds/btn.ogg", Sound.class);
            lamp = manager.get("sounds/lamp.ogg", Sound.class);
        }
    }

    public static class AtlasAssets
    {
        public Animation<TextureRegion> keyForA, keyForReleaseA;
        public Animation<TextureRegion> simpleKeyA, simpleKeyReleaseA;

        AtlasAssets(AssetManager manager)
        {
            TextureAtlas atlas = manager.get("drawable/pecas/chaves.atlas");
            // 0.02 seconds per frame, so a ten-frame animation plays in 0.2 seconds and stops on
            // its last frame.
            keyForA = new Animation<>(0.02F, atlas.findRegions("ChaveParaA"), Animation.PlayMode.NORMAL);
            keyForReleaseA = new Animation<>(0.02F, atlas.findRegions("ChaveParaReleA"), Animation.PlayMode.NORMAL);
            simpleKeyA = new Animation<>(0.02F, atlas.findRegions("ChaveSimpA"), Animation.PlayMode.NORMAL);
            simpleKeyReleaseA = new Animation<>(0.02F, atlas.findRegions("ChaveSimpReleA"), Animation.PlayMode.NORMAL);
        }
    }

    public static class LevelAssets
    {
        public ArrayList<TiledMap> levelList = new ArrayList<TiledMap>();

        LevelAssets(AssetManager manager)
        {
            // Uses the same 84 names as loadAssets, so each levelList index equals its level
            // number.
            for (int level = 0; level < 84; level += 1)
            {
                levelList.add(manager.get("Levels/level-%02d.tmx".formatted(level)));
            }
        }
    }
}
