// Stand-ins for everything outside the app: the game server with its mail admin pages
// (GameServer, HTTP on 127.0.0.1:80) and the mail servers (MailServer). Plain, in memory.
// Run the app's JVM with -Djdk.net.hosts.file=stubs/hosts so the code's host names reach them.
package standin;

public final class StandIns {

    private static StandIns running;

    private final MailServer mail;
    private final GameServer game;

    private StandIns(MailServer mail, GameServer game) {
        this.mail = mail;
        this.game = game;
    }

    public static synchronized StandIns start() throws java.io.IOException {
        if (running == null) {
            MailServer mail = new MailServer();
            mail.start();
            GameServer game = new GameServer(80, mail);
            game.start();
            running = new StandIns(mail, game);
        }
        return running;
    }

    public GameServer game() { return game; }

    public MailServer mail() { return mail; }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-ins running: game server on 127.0.0.1:80, mail on 465/993/995");
        Thread.currentThread().join();
    }
}
